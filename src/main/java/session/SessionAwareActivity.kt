package session

/**
 * Marks the activities of the sign-in flow: the application's app-lock checks skip them.
 */
interface SessionAwareActivity
