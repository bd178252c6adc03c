package com.misaria.sdk;

/**
 * The type Misaria assistant exception used to define exception types
 */
public final class MisariaAssistantException extends Exception {

  /**
   * Instantiates a new Misaria assistant exception.
   *
   * @param message the message
   */
  public MisariaAssistantException(String message) {
    // The message is passed to Exception unchanged, so getMessage() returns exactly what the
    // caller gave.
    super(message);
  }
}
