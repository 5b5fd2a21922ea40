/*
 * Holds one static int for the whole process, starting at zero.
 */
package app;

/**
 * Counts the instrument screens closed with Back in this process.
 */
public class SessionCounter {
    public static int count;
}
