/*
 * Builds one Universal Image Loader display configuration on first request and returns that same
 * instance afterwards: the default drawable stands in for empty URIs, while loading and on
 * failure, and images are scaled exactly, decoded as ARGB_8888 and cached both in memory and on
 * disk.
 */
package com.qualenex.videohall.config;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.qualenex.videohall.R;

public class ImageOptions
{
	private static DisplayImageOptions cachedOptions;

	public static DisplayImageOptions getDefaultOptions()
	{
		if (cachedOptions == null)
		{
			cachedOptions = buildOptions(R.drawable.common_thek_image_defoult);
		}
		return cachedOptions;
	}

	@SuppressWarnings("deprecation")
	private static DisplayImageOptions buildOptions(Integer defaultImage)
	{
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		// A null resource skips all three placeholders and leaves only the scaling and caching
		// settings.
		if (null != defaultImage)
		{
			builder.showImageForEmptyUri(defaultImage).showImageOnLoading(defaultImage).showImageOnFail(defaultImage);
		}

		builder.resetViewBeforeLoading(false).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true).cacheOnDisk(true);
		return builder.build();
	}
}
