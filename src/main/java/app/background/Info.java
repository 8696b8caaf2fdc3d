package app.background;

/** What the location service notification shows: channel name, texts, icon, colour and tap action. */
public class Info {
    public final String channelName;
    public final String title;
    public final String iconName;
    public final String subtitle;
    public final String text;
    public final Integer color;
    public final boolean openOnTap;

    public Info(String channelName, String title, String iconName, String subtitle, String text, Integer color,
            boolean openOnTap) {
        this.channelName = channelName;
        this.title = title;
        this.iconName = iconName;
        this.subtitle = subtitle;
        this.text = text;
        this.color = color;
        this.openOnTap = openOnTap;
    }
}
