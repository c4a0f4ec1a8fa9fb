/*
 * Carries one file request (type, file id, data) and, through update, picks the revision index it
 * is served from: passthrough copies fileId, while models and frame tables fall back to the
 * default revision when Flags reports the file lacking or the id exceeds a per-type limit.
 */
package gameclient;

public final class GameTask extends Task {

    public final int TYPE_MODEL = 0;
	public final int TYPE_FRAME_TABLE = 1;
	public final int STATE_PAUSED = 2;
    public final int STATE_DONE = 3;
    public final int TYPE_SPRITE_FRAME = 4;
    
	public int type;
    public int timer;
    public int fileId;
    public int revisionIndex;
	public byte data[];
	public boolean active;
	
	public GameTask() {
		active = true;
		// Starts at the default revision, so a task whose update never runs still holds a valid
		// index.
		revisionIndex = Client.DEFAULT.ordinal();
	}
	
    public void update() {
    	if (Flags.passthrough) {
    		revisionIndex = fileId;
    		return;
    	}
    	if (type == TYPE_MODEL && Flags.lacksModel(fileId)) {
    		revisionIndex = Client.DEFAULT.ordinal();
    	} else if (type == TYPE_FRAME_TABLE && Flags.lacksFrameTable(fileId)) {
    		revisionIndex = Client.DEFAULT.ordinal();
    	} else if (type == TYPE_MODEL || type == TYPE_FRAME_TABLE) {
    		int limit = 0;
    		switch (type) {
        		case TYPE_MODEL:
        			limit = 29000;
        			break;
        		case TYPE_FRAME_TABLE:
        			limit = 1845;
        			break;
    		}
    		// A model with fileId 29001 exceeds 29000 and uses the default; 29000 itself takes the
    		// current revision.
    		if (fileId > limit) {
    			revisionIndex = Client.DEFAULT.ordinal();
    		} else {
    			revisionIndex = Client.getInstance().getRevision().ordinal();
    		}
    	}
    }
}
