package app.lormeren.tcpcalender.dateconverter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;

public class ConverterTest {

    private final Converter converter = new Converter();

    @Test
    public void convertsKnownDatesBothWays() {
        // AD year, month, day, then the BS year, month, day of the same day.
        int[][] days = {
            {1943, 4, 14, 2000, 1, 1},   // the anchor
            {2023, 4, 14, 2080, 1, 1},   // BS year change
            {2023, 12, 31, 2080, 9, 15}, // AD year change
            {2024, 1, 1, 2080, 9, 16},
            {2024, 4, 12, 2080, 12, 30}, // last day of BS 2080
            {2024, 4, 13, 2081, 1, 1},
            {2024, 6, 14, 2081, 2, 32},  // last day of a 32-day month
            {2025, 4, 14, 2082, 1, 1},
            {2041, 12, 31, 2098, 9, 17}, // last day the AD pickers offer
        };
        for (int[] day : days) {
            NepaliDate bs = converter.getNepaliDate(day[0], day[1], day[2]);
            EnglishDate ad = converter.getEnglishDate(day[3], day[4], day[5]);
            assertArrayEquals(Arrays.toString(day), day, new int[] {
                ad.getYear(), ad.getMonth(), ad.getDate(), bs.getSaal(), bs.getMahina(), bs.getGatey()});
            assertArrayEquals(Arrays.toString(day), Arrays.copyOf(day, 3),
                new int[] {bs.getEngYear(), bs.getEngMonth(), bs.getEngDay()});
        }
        NepaliDate newYear = converter.getNepaliDate(2024, 4, 13);
        assertEquals("बैशाख Saturday", newYear.getMahinaInWords() + " " + newYear.getBaar());
    }
}
