package app.token;

import r7.q_2;

/**
 * Exposes the token and the id, each as a q_2 value.
 */
public interface TokenProvider {
    q_2 getToken();
    q_2 getId();
}
