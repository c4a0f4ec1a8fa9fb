package gameclient;

public final class ScriptedSource extends ScriptSource {
	
	public int slot;
	
	public int groupId;
	
	public int kind;
	
	public long key;
	
	@Override
	public final EffectTarget resolveSource() {
		return ItemDefinition.get(slot).resolve(key, null);
	}
}
