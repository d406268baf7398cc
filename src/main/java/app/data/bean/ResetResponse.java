package app.data.bean;

/**
 * Answer to a password reset; the screen only needs to know that it succeeded.
 */
public class ResetResponse {
}
