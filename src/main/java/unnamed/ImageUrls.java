package unnamed;

// SKELETON: replaced by the issue that writes this screen.
public final class ImageUrls {
    public static String pickBackgroundUrl(String a, String b) { return a; }
}
