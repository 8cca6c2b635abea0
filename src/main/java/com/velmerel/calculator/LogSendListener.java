package com.velmerel.calculator;

/**
 * Outcome of one log upload: onSuccess gets the response text and onError gets the error's string
 * form.
 */
interface LogSendListener {
  void onSuccess(String response);
  void onError(String message);
}
