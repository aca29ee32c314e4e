// Stands in for the game's server: the fixed catalogue the stand-in GameServer plays with
// (leagues, question banks, shop items, gift-hall steps, achievements, wheel, texts).
package gameserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Content {
    private Content() {
    }

    /** mode: training, normal, special, bomb, ynq or speedy; prize is the leaderboard pool, reward what a win pays. */
    record League(long id, String name, String cat, String mode, String priceType, int priceCount, int qMax, int reward, int prize) {
        boolean special() {
            return id >= 2000;
        }
    }

    static final Map<Long, League> LEAGUES = new LinkedHashMap<>();

    static {
        for (League l : List.of(
                new League(0, "تمرین", "عمومی", "training", "ticket", 0, 3, 0, 0),
                new League(1001, "لیگ تاریخ", "تاریخ", "normal", "ticket", 1, 5, 1000, 50000),
                new League(1002, "لیگ علوم", "علوم", "normal", "ticket", 1, 5, 1000, 50000),
                new League(2001, "لیگ ویژه", "عمومی", "special", "golden", 1, 5, 5000, 1000000),
                new League(2002, "لیگ بمب", "عمومی", "bomb", "golden", 1, 2, 5000, 500000),
                new League(2003, "لیگ سرعتی", "عمومی", "speedy", "golden", 1, 4, 5000, 500000),
                new League(2004, "درست یا غلط", "عمومی", "ynq", "golden", 1, 5, 5000, 500000)))
            LEAGUES.put(l.id(), l);
    }

    /** cat, question, the correct option, then three wrong ones. */
    static final String[][] QUEST = {
        {"جغرافیا", "پایتخت ایران کدام شهر است؟", "تهران", "اصفهان", "شیراز", "تبریز"},
        {"جغرافیا", "بلندترین کوه ایران کدام است؟", "دماوند", "سبلان", "الوند", "تفتان"},
        {"علوم", "آب در چند درجه سانتی‌گراد می‌جوشد؟", "100", "90", "80", "120"},
        {"علوم", "نزدیک‌ترین سیاره به خورشید کدام است؟", "عطارد", "زهره", "مریخ", "زمین"},
        {"تاریخ", "شاهنامه را چه کسی سرود؟", "فردوسی", "سعدی", "حافظ", "مولوی"},
        {"ریاضی", "7 × 8 چند می‌شود؟", "56", "54", "64", "48"},
    };

    /** question, then 8 options; a leading + marks a correct one. */
    static final String[][] BOMB = {
        {"کدام‌ها میوه هستند؟", "+سیب", "+موز", "هویج", "+انگور", "پیاز", "+گلابی", "کاهو", "سیب‌زمینی"},
        {"کدام‌ها عدد زوج هستند؟", "+2", "3", "+4", "7", "+8", "9", "+10", "11"},
    };

    /** yes/no statements; a leading + marks a true one. */
    static final String[] YNQ = {
        "+خورشید یک ستاره است.",
        "پایتخت فرانسه رم است.",
        "عنکبوت شش پا دارد.",
        "+آب از هیدروژن و اکسیژن ساخته شده است.",
        "ماه از زمین بزرگ‌تر است.",
    };

    /** speedy question i (id i+1) is answered by answer id "a"+(i+1). */
    static final String[][] SPEEDY = {{"یک میوه", "سیب"}, {"یک رنگ", "قرمز"}, {"یک حیوان", "گربه"}, {"یک وسیله نقلیه", "خودرو"}};
    static final String[] SPEEDY_WRONG = {"میز", "کتاب"};
    /** speedy special tiles: id, title. */
    static final String[][] SPEEDY_TILES = {{"#time", "+10 ثانیه"}, {"#life", "جون"}, {"#ticket", "بلیط"}, {"#golden", "بلیط طلایی"},
            {"#light", "لامپ"}, {"#bomb", "تله"}, {"#skip", "رد کردن"}};

    record Item(int id, String name, String type, int quantity, int price, int fullPrice, String tagPlace) {
    }

    static final int TICKETS = 11, LIFE_ONE = 7, ROLL_VIP = 8, HALL_VIP = 9, OFFER = 22;
    static final Map<Integer, Item> ITEMS = new LinkedHashMap<>();

    static {
        for (Item i : List.of(
                new Item(TICKETS, "5 بلیط", "ticket", 5, 5000, 0, "normal"),
                new Item(12, "12 بلیط", "ticket", 12, 10000, 0, "normal"),
                new Item(13, "30 بلیط", "ticket", 30, 20000, 25000, "vip"),
                new Item(21, "1 بلیط طلایی", "golden", 1, 5000, 0, "normal"),
                new Item(22, "3 بلیط طلایی", "golden", 3, 12000, 15000, "normal"),
                new Item(23, "10 بلیط طلایی", "golden", 10, 35000, 50000, "vip"),
                new Item(31, "1 جون", "life", 1, 3000, 0, "normal"),
                new Item(32, "5 جون", "life", 5, 12000, 0, "normal"),
                new Item(33, "12 جون", "life", 12, 25000, 36000, "vip"),
                new Item(LIFE_ONE, "1 جون", "life", 1, 5000, 0, "none"),
                new Item(ROLL_VIP, "گردونه ویژه", "rollvip", 1, 5000, 0, "none"),
                new Item(HALL_VIP, "مسیر ویژه", "giftHall", 1, 20000, 30000, "none")))
            ITEMS.put(i.id(), i);
    }

    static final String OFF_CODE = "OFF2", REDEEM_CODE = "GIFT24";
    static final int OFF_PERCENT = 20, MIN_PAY = 50000;
    static final Map<String, Integer> CONVERT = Map.of("golden", 5000, "life", 2000, "ticket", 1000);

    /** gift-hall step: condition is the running count of correct special-league answers. */
    record Step(String name, int cond, String nType, int nVal, String vType, int vVal) {
    }

    static final Step[] STEPS = {
        new Step("قدم اول", 3, "ticket", 1, "golden", 1),
        new Step("قدم دوم", 6, "ticket", 2, "golden", 2),
        new Step("قدم سوم", 10, "golden", 1, "rollvip", 1),
        new Step("قدم چهارم", 15, "golden", 2, "TOM", 5000),
    };
    static final String HALL_NAME = "1-تالار بهار";

    /** type: game (games played), true (correct answers) or win (games won). */
    record Ach(int id, int level, String type, int value, String prizeType, int prize, String desc) {
    }

    static final Ach[] ACH = {
        new Ach(1, 1, "game", 1, "ticket", 1, "یک بازی انجام بده"),
        new Ach(2, 1, "true", 5, "life", 1, "به 5 سوال درست جواب بده"),
        new Ach(3, 2, "win", 1, "golden", 1, "یک لیگ را ببر"),
        new Ach(4, 2, "true", 20, "ticket", 3, "به 20 سوال درست جواب بده"),
        new Ach(5, 3, "win", 5, "golden", 2, "5 لیگ را ببر"),
        new Ach(6, 3, "true", 50, "money", 5000, "به 50 سوال درست جواب بده"),
    };

    /** wheel slots: type and value ("" = empty slot); slot i stops at i*45 degrees. */
    static final String[][] ROLL = {{"ticket", "1"}, {"golden", "1"}, {"life", "1"}, {"ticket", "2"},
        {"ticket", ""}, {"golden", "2"}, {"life", "2"}, {"ticket", "3"}};

    /** the "free" page's video strip: reward type and amount of the n-th video of the day. */
    static final String[][] VIDEO = {{"ticket", "1"}, {"life", "1"}, {"ticket", "2"}, {"golden", "1"}, {"life", "2"}};

    /** the daily box's prizes, in turn. */
    static final String[][] BOX = {{"golden", "1"}, {"life", "1"}, {"ticket", "2"}};

    static final int AVATARS = 6, BOX_SECONDS = 86400, VIDEO_LOCK = 60;

    static final String[][] FAQ = {{"چطور بازی کنم؟", "یک لیگ انتخاب کن و به سوال‌ها جواب بده."}};
    static final String[][] FAQ2 = {{"جایزه‌ام را نگرفتم", "پیام بده تا بررسی کنیم."}};
    static final String[][] RULES = {{"قانون اول", "هر کاربر فقط یک حساب دارد."}};
    static final String[][] INTRO = {{"intro/1.png", "بازی کن", "به سوال‌ها جواب بده و جایزه ببر."}};
    /** story name ("title-description"), then its text. */
    static final String[][] STORIES = {{"فصل اول-آغاز", "روزی روزگاری تالاری پر از جایزه بود."},
        {"فصل دوم-راه", "هر جواب درست یک قدم به جایزه نزدیک‌ترت می‌کند."}};
    static final String VERSION = "1";
    /** the Free page's sponsored offers: icon, name, text, reward, button text, link; reward "معرفتی" asks for a rating. */
    static final String[][] ADS = {{"ad1.png", "به ما امتیاز بده", "با امتیاز دادن به بازی از ما حمایت کن.", "معرفتی", "امتیاز", ""},
        {"ad2.png", "بازی حدس کلمه", "نصب کن و بازی کن.", "1 بلیط", "نصب", "http://ads.example/word"}};
}
