// Stand-in for the engine's IEntityModifier (outside code, not served): a modifier acting on an entity.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {
	@Override
	IEntityModifier deepCopy() throws DeepCopyNotSupportedException;

	public interface IEntityModifierListener extends IModifier.IModifierListener<IEntity> {
	}
}
