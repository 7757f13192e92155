/*
 * Runnable that deletes one path through FileUtils.pathDelete when its thread runs.
 */
package com.letv.adlib.model.download;

import com.letv.adlib.model.config.FileUtils;

class PathDeleteTask implements Runnable {

	private final String path;

	PathDeleteTask(String path) {
		this.path = path;
	}

	@Override
	public void run() {
		FileUtils.pathDelete(path);
	}

}
