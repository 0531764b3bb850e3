/*
 * Builds a first-letter index over an already sorted brand list, kept in shared static lists so a
 * letter bar can jump to the first row for each letter.
 */
package app.search.track;

import com.example.kwmodulesearch.model.BrandListComparator;
import com.example.kwmodulesearch.model.CMSBrandBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrandIndex {

    // 每个首字母（不重复）
    public static final List<String> letters = new ArrayList<>();
    // 上面的字母在列表中第一次出现的位置
    public static final List<Integer> letterPositions = new ArrayList<>();
    // 首字母 -> 第一次出现的位置
    public static final HashMap<String, Integer> letterIndexMap = new HashMap<>();

    /**
     * Reads the letter of each group's first brand and keeps only its first index; e.g. groups
     * lettered A, A, B, C give letters [A, B, C] and positions [0, 2, 3]. Clearing first makes a
     * rebuild replace old data, and each group needs at least one brand for get(0).
     */
    public static void buildIndex(List<BrandListComparator> sortedBrandList) {
        letters.clear();
        letterPositions.clear();
        letterIndexMap.clear();
        for (int i = 0, len = sortedBrandList.size(); i < len; i++) {
            CMSBrandBean.Brand brand = sortedBrandList.get(i).getBrandList().get(0);
            String firstLetter = brand.getLetter();
            if (!letterIndexMap.containsKey(firstLetter)) {
                letterIndexMap.put(firstLetter, i);
                letters.add(firstLetter);
                // 位置信息
                letterPositions.add(i);
            }
        }
    }

}
