package gameclient;

/**
 * Base type of the client's tasks: fetcher requests and script sources.
 */
public class Task {
}
