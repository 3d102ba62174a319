// Stand-in for the engine's ITexture (outside code, not served): a texture's size; no pixels are kept.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	void load();
}
