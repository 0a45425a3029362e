/*
 * Orders Files with directories first, then newest modified first; ±1000 only carries the sign,
 * and two directories are also ordered by date.
 */
package app.sort;

import java.io.File;
import java.util.Comparator;

public class DateComparator implements Comparator{
    @Override
    public int compare(Object obj1, Object obj2){
        File f1 = (File) obj1;
        File f2 = (File) obj2;
        return (f1.isDirectory() && !f2.isDirectory()) ? -1000 : ((!f1.isDirectory() && f2.isDirectory()) ? 1000 : -Long.compare(f1.lastModified(), f2.lastModified()));
    }
}
