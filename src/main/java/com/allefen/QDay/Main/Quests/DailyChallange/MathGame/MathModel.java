/*
 * Holds one math question: two operands, a sign string and its answer options. Its isSeen flag
 * starts false and is set only when the question is answered correctly. _FragMath resumes at the
 * first question that is not yet seen.
 */
package com.allefen.QDay.Main.Quests.DailyChallange.MathGame;

import java.util.List;

public class MathModel {
        int firstNum;
        int SecomdNum;
        String sign;
        boolean isSeen= false;
        /**
         * _FragMath reads the options at indexes 0 to 2, so each list needs at least three
         * entries.
         */
        List<options>optionsList;


        public MathModel(int firstNum, int secomdNum, String sign, List<options> optionsList) {
            this.firstNum = firstNum;
            SecomdNum = secomdNum;
            this.sign = sign;
            this.optionsList = optionsList;
        }
        public int getFirstNum() {
            return firstNum;
        }

        public int getSecomdNum() {
            return SecomdNum;
        }

        public String getSign() {
            return sign;
        }


        public boolean isSeen() {
            return isSeen;
        }

        public void setSeen(boolean seen) {
            isSeen = seen;
        }

        public List<options> getOptionsList() {
            return optionsList;
        }
    }
