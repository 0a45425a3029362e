/*
 * Orders Files with directories first, then largest length first, so 5 bytes comes before 2; ±1000
 * only carries the sign.
 */
package app.sort;

import java.io.File;
import java.util.Comparator;

public class SizeComparator implements Comparator{
    @Override
    public int compare(Object obj1, Object obj2){
        File f1 = (File) obj1;
        File f2 = (File) obj2;
        return (f1.isDirectory() && !f2.isDirectory()) ? -1000 : ((!f1.isDirectory() && f2.isDirectory()) ? 1000 : -Long.compare(f1.length(), f2.length()));
    }
}
