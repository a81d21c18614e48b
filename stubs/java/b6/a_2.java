package b6;

/**
 * Stand-in for the encoders library's field descriptor, which the ObjectEncoderContext-style
 * interface com.google.firebase.encoders.c_2 takes as its field key. No member of it is called.
 */
public final class a_2 {
}
