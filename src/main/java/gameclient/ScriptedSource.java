package gameclient;

public final class ScriptedSource extends ScriptSource {
	
	public int slot;
	
	public int groupId;
	
	public int kind;
	
	public long key;
	
	@Override
	public final Model resolveSource() {
		return ItemDefinition.forId(slot).resolve(key, null);
	}
}
