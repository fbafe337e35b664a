/*
 * Formats a count of seconds as a clock string. Below one hour the form is mm:ss, and from one
 * hour on it is hh:mm:ss. Each part below ten is zero-padded.
 */
package com.lordalix.app.score.util;

public class TimeUtil {
    public static String getTime(int second){   //传进来的是秒
        // Values below 10 take this branch, and so do negative values. For example, 7 gives
        // "00:07".
        if(second<10){
            return "00:0"+second;
        }else if(second<60){
            // For example, 42 gives "00:42".
            return "00:"+second;
        }else if(second<3600){
            // Worked example: 125 gives m = 2 and s = 5, which the m<10 and s<10 branch turns into
            // "02:05".
            int m = second/60;
            int s = second-(m*60);
            if (m<10){
                if(s<10){
                    return "0"+m+":0"+s;
                }else{
                    return "0"+m+":"+s;
                }
            }else{
                if(s<10){
                    return m+":0"+s;
                }else{
                    return m+":"+s;
                }
            }
        }else{
            // Worked example: 3725 gives h = 1, m1 = 125, m = 2 and s = 5, producing "01:02:05".
            // Hours are not capped, so 360000 gives "100:00:00".
            int h = second/3600;
            int m1 = second-(h*3600);
            int m = m1/60;
            int s = m1-(m*60);
            if(h<10){
                if(m<10){
                    if(s<10){
                        return "0"+h+":0"+m+":0"+s;
                    }else{
                        return "0"+h+":0"+m+":"+s;
                    }
                }else{
                    if(s<10){
                        return "0"+h+":"+m+":0"+s;
                    }else{
                        return "0"+h+":"+m+":"+s;
                    }
                }
            }else{
                if(m<10){
                    if(s<10){
                        return h+":0"+m+":0"+s;
                    }else{
                        return h+":0"+m+":"+s;
                    }
                }else{
                    if(s<10){
                        return h+":"+m+":0"+s;
                    }else{
                        return h+":"+m+":"+s;
                    }
                }
            }
        }
    }
}
