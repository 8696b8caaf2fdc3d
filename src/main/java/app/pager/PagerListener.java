package app.pager;

/** Listens to a pager's child views; while one is registered, every page must fill the pager. */
public interface PagerListener {
}
