package gameclient;

public final class GameTask extends Task {

    public final int STATE_IDLE = 0;
	public final int STATE_ACTIVE = 1;
	public final int STATE_PAUSED = 2;
    public final int STATE_DONE = 3;
    public final int STATE_FAILED = 4;
    
	public int state;
    public int timer;
    public int target;
    public int phase;
	public byte buffer[];
	public boolean active;
	
	public GameTask() {
		active = true;
		phase = Client.DEFAULT.ordinal();
	}
	
    public void update() {
    	if (Flags.passthrough) {
    		phase = target;
    		return;
    	}
    	if (state == STATE_IDLE && Flags.isIdleTarget(target)) {
    		phase = Client.DEFAULT.ordinal();
    	} else if (state == STATE_ACTIVE && Flags.isActiveTarget(target)) {
    		phase = Client.DEFAULT.ordinal();
    	} else if (state == STATE_IDLE || state == STATE_ACTIVE) {
    		int limit = 0;
    		switch (state) {
        		case 0:
        			limit = 29000;
        			break;
        		case 1:
        			limit = 1845;
        			break;
    		}
    		if (target > limit) {
    			phase = Client.DEFAULT.ordinal();
    		} else {
    			phase = Client.getInstance().getRevision().ordinal();
    		}
    	}
    }
}
