/*
 * Static helpers that write HTML fragments to a PrintWriter at its current position. Callers build
 * a page by calling them in document order: beginHTML, beginHead, title, endHead, beginBody, then
 * the body helpers, then endBody and endHTML. Attribute values and the title pass through escape.
 * Body text, link text and viewable labels are written as given.
 */
package com.brarerex.util;

import java.io.PrintWriter;

/*********************************************************************
* File:    SccHtml.java
*********************************************************************
* Class Description:
*
* Generate HTML code
**********************************************************************/

public class  SccHtml
{

   public static void beginHTML(PrintWriter pw)
   {
      // Each begin/end helper prints only its own tag and a line break; nothing checks that the
      // pairs are balanced.
      pw.println("<HTML>");
   } // beginHTML

   public static void endHTML(PrintWriter pw)
   {
      pw.println("</HTML>");
   } // endHTML

   public static void beginHead(PrintWriter pw)
   {
      pw.println("<HEAD>");
   } // beginHead

   public static void endHead(PrintWriter pw)
   {
      pw.println("</HEAD>");
   } // endHead

   public static void beginBody(PrintWriter pw)
   {
      pw.println("<BODY>");
   } // beginBody

   public static void endBody(PrintWriter pw)
   {
      pw.println("</BODY>");
   } // endBody

   public static void title(PrintWriter pw, String title)
   {
      pw.print("<TITLE>");
      // escape returns null for null, and PrintWriter.print writes a null String as "null", so
      // title(null) writes <TITLE>null</TITLE>.
      pw.print(escape(title));
      pw.print("</TITLE>");
   } // title

   /**
    * Each character is handled once, so output is never escaped twice: "a<b & 'c'" becomes "a&lt;b
    * &amp; &#39;c&#39;".
    */
   private static String escape(String s)
   {
      if (s == null) return null;
      // Sized to the input length; each entity makes the buffer grow past that.
      StringBuffer sb = new StringBuffer(s.length());
      for (int i = 0; i < s.length(); i++)
      {
         char c = s.charAt(i);
         switch (c)
         {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
         }
      }
      return sb.toString();
   } // escape


   //Setup auto expire for web page(s)
   public static void expires(PrintWriter pw, String expireDate)
   {
      pw.print("<META HTTP-EQUIV=\"expires\" CONTENT=\"");
      pw.print(escape(expireDate));
      pw.print("\">");
   } // expires

   public static void paragraph(PrintWriter pw, String text)
   {
      pw.print("<P>");
      // The text is not escaped, so any markup in it is kept. A null text writes only the tag.
      if (text != null) pw.print(text);
   } // paragraph

   public static void breakTag(PrintWriter pw, String text)
   {
      pw.print("<BR>");
      if (text != null) pw.print(text);
   } // breakTag

   public static void link(PrintWriter pw, String href, String text)
   {
      pw.print("<A HREF=\"");
      pw.print(escape(href));
      pw.print("\">");
      // Unlike href, the link text is not escaped, and a null prints as "null".
      pw.print(text);
      pw.print("</A>");
   } // link

   public static void textField(PrintWriter pw, String viewableName, String formName, String value)
   {
      if (viewableName != null)
      {
         pw.print(viewableName);
      }
      pw.print("<INPUT TYPE=\"TEXT\" NAME=\"");
      pw.print(escape(formName));
      pw.print("\" VALUE=\"");
      // A null value writes VALUE="" rather than VALUE="null".
      if (value != null){
         pw.print(escape(value));
      }
      pw.println("\" > ");
   } // textField

   public static void hiddenField(PrintWriter pw, String formName, String value)
   {
      pw.print("<INPUT TYPE=\"HIDDEN\" NAME=\"");
      pw.print(escape(formName));
      pw.print("\" VALUE=\"");
      if (value != null) pw.print(escape(value));
      pw.println("\" > ");
   } // hiddenField

   public static void passwordField(PrintWriter pw, String viewableName, String formName, String value)
   {
      if (viewableName != null)
      {
         pw.print(viewableName);
      }
      pw.print("<INPUT TYPE=\"PASSWORD\" NAME=\"");
      pw.print(escape(formName));
      pw.print("\" VALUE=\"");
      if (value != null){
         pw.print(escape(value));
      }
      pw.println("\" > ");
   } // passwordField

   public static void applet(PrintWriter pw, String className, String codeBase, String width, String height)
   {
      pw.print("<APPLET CODE=\"");
      pw.print(escape(className));
      pw.print("\"");

      // Each optional attribute is left out entirely when its argument is null. CODE is always
      // written.
      if (codeBase != null)
      {
         pw.print(" CODEBASE=\"");
         pw.print(escape(codeBase));
         pw.print("\"");
      } // if

      if (width != null)
      {
         pw.print(" WIDTH=\"");
         pw.print(escape(width));
         pw.print("\"");
      } // if

      if (height != null)
      {
         pw.print(" HEIGHT=\"");
         pw.print(escape(height));
         pw.print("\"");
      } // if

      // Only the opening tag is written here. The closing tag comes from endApplet, with param
      // calls placed in between.
      pw.println("> ");
   } // applet

   public static void endApplet(PrintWriter pw)
   {
      pw.println("</APPLET>");
   } // endApplet

   public static void param(PrintWriter pw, String name, String value)
   {
      pw.print("<PARAM NAME=\"");
      pw.print(escape(name));
      pw.print("\"");
      pw.print(" VALUE=\"");
      // There is no null check here, so a null value is written as VALUE="null".
      pw.print(escape(value));
      pw.print("\"");
      pw.println("> ");
   } // param

} // class SccHtml
