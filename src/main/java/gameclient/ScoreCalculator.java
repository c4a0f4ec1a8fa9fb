/*
 * Scores the leading run of positive values in one widget's value array, for a given widget index
 * or for the fixed index 5382, and gives a sign-only result when TradeDisplay.inverted is set.
 */
package gameclient;

public final class ScoreCalculator 
{
	public static final int THRESHOLD = 5;
	public static final int[] EMPTY_INTS = {};

	// Counts the leading positive values: every tenth slot adds 40, and any score gets a 25 bonus.
	public static int calcScore(int widgetId)
	{
		boolean inverted = TradeDisplay.inverted;
		int totalScore = 0;

		int i = 0;

		// The loop is bounded by keys.length but reads values, so values must be at least as long
		// as keys. Example: values 3, 5, 0 add 40 at slot 0, add nothing at slot 1, stop at slot
		// 2, and return 40 + 25 = 65.
		for (; i < ClientState.widgets[widgetId].keys.length; i++)
		{
			long amount = ClientState.widgets[widgetId].values[i];

			// When inverted, only the first value counts and the result is -1, 0 or 1. With no
			// keys the loop never runs and the result is 0, with no bonus.
			if (inverted)
			{
				return Long.signum(amount);
			}

			if (amount > 0L)
			{
				if (i % 10 == 0)
				{
					totalScore += 40;
				}

				continue; 
			}
			break;
		}

		return totalScore + (!inverted && totalScore > 0 ? 25 : 0);
	}

	/**
	 * Applies the same rule as calcScore, fixed to widget 5382.
	 */
	public static int calcDefaultScore()
	{
		boolean inverted = TradeDisplay.inverted;
		int totalScore = 0;

		int i = 0;

		for (; i < ClientState.widgets[5382].keys.length; i++)
		{
			long amount = ClientState.widgets[5382].values[i];

			if (inverted)
			{
				return Long.signum(amount);
			}

			if (amount > 0L)
			{
				if (i % 10 == 0)
				{
					totalScore += 40;
				}

				continue; 
			}
			
			break;
		}

		return totalScore + (!inverted && totalScore > 0 ? 25 : 0);
	}
}
