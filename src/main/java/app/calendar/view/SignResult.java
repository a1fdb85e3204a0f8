package app.calendar.view;

import java.io.Serializable;

/**
 * The outcome of a sign-in, handed to the prize route.
 */
public class SignResult implements Serializable {
}
