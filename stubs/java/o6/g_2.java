package o6;

/** Stand-in for remote config's settings; the stand-in fetches nothing, so none are read. */
public final class g_2 {
    private g_2() {
    }

    public static final class b_2 {
        public g_2 c() {
            return new g_2();
        }
    }
}
