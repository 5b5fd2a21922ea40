/*
 * Orders strings of the form "number|description" by their leading integer. When the numbers are
 * equal and both descriptions contain "Time Interval ", it compares the integer after that prefix;
 * otherwise it falls back to plain string order.
 */
package app.metronome;

import java.util.Comparator;

public class IntervalComparator implements Comparator
{
    @Override
    public int compare(Object o1, Object o2)
    {
        String s1 = (String)o1;
        String s2 = (String)o2;
        String intervalNum1 = "";
        String intervalDesc1 = "";
        String intervalNum2 = "";
        String intervalDesc2 = "";
        // The pattern is a character class, so '|' is matched literally rather than as regex
        // alternation; a string with no '|' is taken whole as the number and has an empty
        // description.
        String[] splitted = s1.split("[|]");

        if (splitted != null)
        {
            intervalNum1 = splitted[0];
            if (splitted.length > 1)
                intervalDesc1 = splitted[1];
        }
        splitted = s2.split("[|]");
        if (splitted != null)
        {
            intervalNum2 = splitted[0];
            if (splitted.length > 1)
                intervalDesc2 = splitted[1];
        }
        int retval = 0;
        // Both numeric parts must parse as an int, or Integer.parseInt throws
        // NumberFormatException.
        int num1 = Integer.parseInt(intervalNum1);
        int num2 = Integer.parseInt(intervalNum2);
        if (num1 < num2)
            retval = -1;
        else if (num1 > num2)
            retval = 1;
        else
        {
            // Comparing numbers here sorts "3|Time Interval 10" after "3|Time Interval 9", whereas
            // plain string order would put it first.
            if (intervalDesc1.contains("Time Interval ") && intervalDesc2.contains("Time Interval "))
            {
                // 14 is the length of "Time Interval "
                String subStr1 = intervalDesc1.substring(14);
                String subStr2 = intervalDesc2.substring(14);
                int interval1 = Integer.parseInt(subStr1);
                int interval2 = Integer.parseInt(subStr2);
                if (interval1 == interval2)
                    retval = 0;
                else if (interval1 < interval2)
                    retval = -1;
                else
                    retval = 1;
            }
            else
                retval = s1.compareTo(s2);
        }
        return retval;
    }
}
