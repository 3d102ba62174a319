// Stand-in for the engine's TextureManager (outside code, not served): keeps the textures loaded through it.
package org.andengine.opengl.texture;

import java.util.ArrayList;

public class TextureManager {
	private final ArrayList<ITexture> mTextures = new ArrayList<ITexture>();

	/** False if the texture was already loaded. */
	public boolean loadTexture(final ITexture pTexture) {
		if (this.mTextures.contains(pTexture)) {
			return false;
		}
		return this.mTextures.add(pTexture);
	}
}
