package com.google.firebase.encoders;

import java.io.IOException;

/**
 * Each method returns a c_2, so calls can be chained.
 */
public interface c_2 {
  c_2 a(b6.a_2 field, boolean value) throws IOException;

  c_2 b(b6.a_2 field, long value) throws IOException;

  c_2 c(b6.a_2 field, int value) throws IOException;

  c_2 f(b6.a_2 field, Object value) throws IOException;
}
