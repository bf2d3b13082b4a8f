package pelnerel.game.silent.samurai;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
