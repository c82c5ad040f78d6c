package com.briravan.advent;

/**
 * Resolves assets from a size-named folder and falls back to the default folder when the
 * size-specific file does not exist.
 */
public final class ScreenSizeFileResolver implements com.badlogic.gdx.assets.loaders.FileHandleResolver {
	private com.badlogic.gdx.assets.loaders.FileHandleResolver delegate;
	private String defaultSuffix = "x";
	private String suffix;

	ScreenSizeFileResolver(com.badlogic.gdx.assets.loaders.FileHandleResolver delegate) {
		this(delegate, com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight());
	}

	ScreenSizeFileResolver(com.badlogic.gdx.assets.loaders.FileHandleResolver delegate, int appWidth, int appHeight) {
		this.delegate = delegate;
		// The suffix is chosen from the shorter side, so both orientations use the same folder.
		chooseSuffix(appWidth < appHeight ? appWidth : appHeight);
	}

	private String buildPath(com.badlogic.gdx.files.FileHandle fileRef, String suffix) {
		String prefix = "";
		com.badlogic.gdx.files.FileHandle parent = fileRef.parent();
		if (parent != null) {
			if (!parent.name().equals("")) {
				prefix = parent + "/";
			}
		}
		// Example: "img/a.png" with suffix "x2" becomes "img/x2/a.png". A parent with an empty
		// name adds no prefix, giving "x2/a.png".
		return prefix + suffix + "/" + fileRef.name();
	}

	private void chooseSuffix(int width) {
		if (width >= 600) {
			suffix = "x2";
		} else {
			suffix = defaultSuffix;
		}
	}

	@Override
	public com.badlogic.gdx.files.FileHandle resolve(String str) {
		com.badlogic.gdx.files.FileHandle fileRef = new com.badlogic.gdx.files.FileHandle(str);
		com.badlogic.gdx.files.FileHandle resolved = delegate.resolve(buildPath(fileRef, suffix));
		// The fallback result is returned unchecked, so a file missing from both folders yields a
		// handle that does not exist.
		if (!resolved.exists()) {
			return delegate.resolve(buildPath(fileRef, defaultSuffix));
		}
		return resolved;
	}
}
