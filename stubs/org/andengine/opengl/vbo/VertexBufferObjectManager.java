// Stand-in for the engine's VertexBufferObjectManager (outside code, not served): an empty token; there are no vertex buffers.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
