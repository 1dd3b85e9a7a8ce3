/*
 * Turns a yyyy-MM-dd birth date into an age label such as "25岁" by parsing it into year, month and
 * day and comparing those with today's date. calculateAge drives the work and keeps its
 * intermediate results in static fields that storeBirthDate fills, so each call overwrites the
 * state of the previous one.
 */
package com.zenroto.tajicommunity.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AgeCalculator
{
  private static int age;
  private static String birthDate;
  private static int birthYear;
  private static int birthMonth;
  private static int birthDay;
  private static String ageText;

  /**
   * 根据出生年月日calculateAge计算年龄
   * @param birth yyyy-MM-dd
   */
  public static String calculateAge(String birth) {
    birthDate=birth;
    // Reset to 0 so that a failed parse, which leaves birthYear untouched, is caught just below
    // and gives an empty string.
    birthYear=0;
    storeBirthDate(birth, "yyyy-MM-dd");
    if (birthYear == 0) {
      ageText = "";
      return ageText;
    }
    Calendar now = Calendar.getInstance();
    int yyear=now.get(Calendar.YEAR);
    int ymonth=now.get(Calendar.MONTH)+1;
    int yday=now.get(Calendar.DATE);
    int byear=yyear-birthYear;
    int bmonth=ymonth-birthMonth;
    int bday=yday - birthDay;
    // Age starts as the difference in years and drops by one below when this year's birthday is
    // still ahead; e.g. birth month 9, day 10 and today month 9, day 5 give bmonth 0 and bday -5,
    // so one year comes off.
    age=byear;

    // A birth year equal to or later than the current year gives "0岁" without the birthday check.
    if(age<=0){
      age = 0;
      ageText = age + "岁";
      return ageText;
    }

    // 未过生日,年龄减一
    if (bmonth < 0) {
      age = byear - 1;
    }else if(bmonth == 0) {
      if (bday < 0) {
        age = byear - 1;
      }
    }
    ageText = age + "岁";

    return ageText;

  }

  /**
   *字符串转换为日期格式
   */
  private static Date parseDate(String date, String format) {
    Log.d("", "进入stringToDate");

    Date temp = null;
    try {
      SimpleDateFormat sdf = new SimpleDateFormat(format);
      temp  = sdf.parse(date);
    }catch (Exception e) {
      Log.d("", "Exception：" + e);
    }
    return temp;
  }

  /**
   * 将获取的日期字符串转换为年、月、日，int型，分别存储到birthYear、birthMonth、birthDay中
   */
  private static void storeBirthDate(String date, String format) {
    Log.d("", "进入stringToLong");
    try {
      Calendar now=Calendar.getInstance();
      Date birthday=parseDate(date, format);
      now.setTime(birthday);
      Log.d("", "调用stringToDate()获得的date：" + birthday);
      
      // On a parse failure the fields keep their earlier values, and calculateAge sees the reset
      // birthYear of 0.
      if(birthday != null) {
          birthYear = now.get(Calendar.YEAR);
          birthMonth  = now.get(Calendar.MONTH)+1;
          birthDay = now.get(Calendar.DATE);
      }
        
      
    } catch (Exception e) {
      Log.d("", "Exception：" + e);
    }
  }
  
  
}
