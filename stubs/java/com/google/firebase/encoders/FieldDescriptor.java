package com.google.firebase.encoders;

/**
 * Stand-in for the encoders library's field descriptor, which ObjectEncoderContext takes as its
 * field key. No member of it is called.
 */
public final class FieldDescriptor {
}
