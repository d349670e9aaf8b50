/*
 * Test-host stand-in: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in its
 * methods, and the SDK 35 framework the tests run on does not have it, so any use of
 * WallpaperManager fails with NoClassDefFoundError. The shadow only keeps references to it.
 */
package android.app.wallpaper;

/**
 * Needs no members; it only has to be present on the classpath.
 */
public final class WallpaperDescription {
}
