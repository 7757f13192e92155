package com.letv.adlib.sdk.utils;

import android.content.Context;
import android.os.AsyncTask;

/**
 * A task run as an AsyncTask runs: onPreExecute on the calling thread, doInBackground on a worker
 * thread, onPostExecute with its result on the main thread.
 */
public abstract class BaseAsyncTask<T> {
	protected Context context;

	public BaseAsyncTask(Context context) {
		this.context = context;
	}

	public abstract void onPreExecute();

	public abstract T doInBackground();

	public abstract void onPostExecute(T result);

	public void start() {
		new AsyncTask<Void, Void, T>() {
			@Override
			protected void onPreExecute() {
				BaseAsyncTask.this.onPreExecute();
			}

			@Override
			protected T doInBackground(Void... params) {
				return BaseAsyncTask.this.doInBackground();
			}

			@Override
			protected void onPostExecute(T result) {
				BaseAsyncTask.this.onPostExecute(result);
			}
		}.execute();
	}
}
