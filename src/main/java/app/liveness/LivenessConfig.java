/*
 * Holds liveness-check settings as static fields that are shared process-wide and set through
 * static setters before a check starts. buildActionSequence turns actionSequence, a string of
 * single-digit action codes, into an int array. It shuffles the array when shuffleSequence is set
 * and then trims it to actionCount. For example, "1279" with count "3" might shuffle to 9,1,7,2
 * and return 9,1,7.
 */
package app.liveness;

import com.torsatra.liveness.utils.UIConfig;

import java.util.Random;

/**
 * 识别配置
 */
public final class LivenessConfig {
    public static boolean actionEnabled = true;

    public static String actionSequence = "1279";
    public static boolean shuffleSequence = true;

    /**
     * Kept as a string and parsed on every build. "-1" means use all actions.
     */
    public static String actionCount = "3";

    public static int maxFrames = 8;

    public static int timeout = 60;

    public static boolean tipsEnabled = true;

    public static UIConfig uiConfig;

    public static void setMaxFrames (int numbers) {
        maxFrames = numbers;
    }

    public static void setUiConfig(UIConfig uiConfig) {
        LivenessConfig.uiConfig = uiConfig;
    }

    public static void setActionCount(String actionCount) {
        LivenessConfig.actionCount = actionCount;
    }

    public static void setActionEnabled(boolean actionEnabled) {
        LivenessConfig.actionEnabled = actionEnabled;
    }

    public static boolean isActionEnabled() {
        return actionEnabled;
    }

    public static int getMaxFrames() {
        return maxFrames;
    }

    public static void setTimeout(int timeout) {
        LivenessConfig.timeout = timeout;
    }

    public static void setActionSequence(String sequence) {
        actionSequence = sequence;
    }

    public static void setTipsEnabled(boolean tipsEnable) {
        tipsEnabled = tipsEnable;
    }

    public static int getTimeout() {
        return timeout;
    }

    public static boolean isTipsEnabled() {
        return tipsEnabled;
    }

    /**
     * Spaces are removed and each remaining character must be one digit, or NumberFormatException
     * is thrown. Returns null when actionSequence is null or empty.
     */
    public static int[] buildActionSequence() {
        int[] intSequence = null;
        if (Checks.isNonEmpty(actionSequence)) {
            byte b[] = actionSequence.getBytes();
            String sequence = actionSequence.replace(" ", "");
            intSequence = new int[sequence.length()];
            for (int i = 0; i < intSequence.length; i++) {
                intSequence[i] = Integer.parseInt(sequence.substring(i,i+1));
            }
        }
        if (shuffleSequence && intSequence != null) {
            Random rnd =  new Random();
            // A Fisher–Yates shuffle: each position i swaps with a random index from 0 to i, so
            // every order is equally likely.
            for (int i = intSequence.length - 1; i >= 0; i--)
            {
                int j = rnd.nextInt(i + 1);
                int temp = intSequence[j];
                intSequence[j] = intSequence[i];
                intSequence[i] = temp;
            }
        }

        if (intSequence != null && !actionCount.equals("-1")) {
            int actionCountInt = Integer.parseInt(actionCount);
            int arr[] = new int[actionCountInt];

            // When actionCount is larger than the sequence, the full shuffled sequence is returned
            // untrimmed. A count of 0 returns an empty array, and a negative count other than -1
            // throws NegativeArraySizeException when the array is created.
            if (actionCountInt <= intSequence.length) {
                for (int i = 0; i < actionCountInt; i++) {
                    arr[i] = intSequence[i];
                }
                intSequence = arr;
            }
        }

        return intSequence;
    }

    public static UIConfig getUiConfig() {
        return uiConfig;
    }
}
