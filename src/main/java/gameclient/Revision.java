/*
 * The ordinals index the stores in Client.archives, five slots per revision, as Flags computes
 * them.
 */
package gameclient;

/**
 * The game revisions the client can run.
 */
public enum Revision {
	REVISION_474, REVISION_667
}
