/*
 * Encoder sink with one add overload per value kind for one field.
 */
package com.google.firebase.encoders;

import java.io.IOException;

/**
 * Each method returns an ObjectEncoderContext, so calls can be chained.
 */
public interface ObjectEncoderContext {
  ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException;

  ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;

  ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException;

  /**
   * A boxed Integer or Long picks this overload, since Java prefers Object over unboxing.
   */
  ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;
}
