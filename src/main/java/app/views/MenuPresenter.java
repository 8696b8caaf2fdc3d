package app.views;

/** Shows a menu's overflow. */
public interface MenuPresenter {
    boolean isShowing();
}
