package garnono.math;

/**
 * Type of CCryptoManager's static engine field, which is never assigned or read, so it has no
 * members.
 */
public class d {
}
