/*
 * Shortens play counts with the Chinese units 万 (ten thousand) and 亿 (hundred million), keeping at
 * most one decimal place.
 */
package com.qualenex.videohall.util;

import java.text.DecimalFormat;

public class NumberFormatter
{
	/**
	 * 播放数换算
	 */
	public static String getPlayNum(int source)
	{
		String res = "";
		if (source < 10000)
		{
			res += source;
		}
		else
		{
			DecimalFormat df = new DecimalFormat("#0.#");
			// E.g. 12345 becomes 1.2万 and 20000 becomes 2万, since #0.# drops a zero decimal.
			if (source >= 10000 && source < 100000000)
			{
				res += df.format(source * 1.0f / 10000) + "万";
			}
			else
			{
				res += df.format(source * 1.0f / 100000000) + "亿";
			}
		}
		return res;
	}
}
