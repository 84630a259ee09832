/*
 * Pulls tag and value pairs out of simple XML text by scanning it character by character, without
 * an XML library. Both parse methods clear and refill the static lists mTagArray and mValueArray,
 * then hand them as arrays to IMmitXMLParsed.parsingCompleted. getValueOfTagForOneLevelXML later
 * searches those same lists, so its answers reflect whichever parse ran last on any instance. A
 * tag is added when its text begins, and its value when the next '<' ends that text; this pairs
 * them by index.
 */
package com.torbenex.utility;

import com.torbenex.alerthandler.UtilityHandler;

import java.util.ArrayList;

public class MmitXmlParser 
{

    /**
     * parseXmlDataWithFirstTag assigns a new list object to each field; references taken earlier
     * keep the old, cleared list.
     */
    public static ArrayList<String> mTagArray = new ArrayList<String>();
    public static ArrayList<String> mValueArray = new ArrayList<String>();

    // Collects the names and text values of the leaf tags of a simple xml string
    public void parseXmlData(String aXmlData, IMmitXMLParsed aParserInterface)
    {
        // IsTagFound is true while inside <...> and TagData collects the name. IsValueFound is
        // true while ValueOfTag collects the text after a tag that holds a value.
        int ind = 0;
        String TagData = "";
        String ValueOfTag = "";
        boolean IsTagFound = false;
        boolean IsValueFound = false;

        mTagArray.clear();
        mValueArray.clear();
        try
        {
            while(ind<aXmlData.length())
            {


                // This runs before the append below, so a '<' closes the value without becoming
                // part of it.
                if(IsValueFound && aXmlData.charAt(ind)=='<')
                {
                    mValueArray.add(ValueOfTag.trim());
                    ValueOfTag = "";
                    IsValueFound = false;

                }

                if(IsValueFound)
                {
                    ValueOfTag = ValueOfTag+aXmlData.charAt(ind);
                }


                // For example, "<r><a>1</a><b>x</b></r>" gives tags [a, b] and values [1, x]. r
                // has no direct text, and closing tags starting with '/' are skipped. Attributes
                // stay part of the tag name. A '>' outside a tag is text and stays in the value.
                if(IsTagFound && aXmlData.charAt(ind)=='>')
                {
                    // When '>' is one of the last two characters, these lookaheads throw. The
                    // catch below then ends the scan, and the lists keep what was collected so
                    // far.
                    if(aXmlData.charAt(ind+1)=='<')
                    {
                        if(aXmlData.charAt(ind+2)!='/')
                        {
                            // A tag directly followed by another opening tag has no value
                            TagData = "";
                            IsTagFound = false;
                            // Moves onto the following '<' within this same pass; the check at the
                            // end of the loop still sees it and starts the new tag.
                            ind++;
                        }
                        else
                        {
                            // A tag followed straight by "</" holds empty text, so "<a></a>" adds
                            // tag a with value "". A closing tag, whose TagData starts with '/',
                            // adds nothing.
                            if(TagData.charAt(0)!='/')
                            {
                                mTagArray.add(TagData.trim());
                                IsValueFound = true;
                            }
                            ValueOfTag = "";
                            TagData = "";
                            IsTagFound = false;
                        }

                    }
                    else
                    {
                        // The tag is followed by text, so the tag is recorded and its value is
                        // collected from the next character.
                        if(TagData.charAt(0)!='/')
                        {
                            mTagArray.add(TagData.trim());
                            IsValueFound = true;
                        }
                        ValueOfTag = "";
                        TagData = "";
                        IsTagFound = false;
                    }
                }


                if(IsTagFound)
                {

                    TagData = TagData+aXmlData.charAt(ind);
                }

                // This check comes last, so the '<' itself is never appended to TagData.
                if((aXmlData.charAt(ind)=='<'))
                {
                    IsTagFound = true;
                }
                ind++;
            }
        }catch (Exception ex){}

        // Runs even when the scan stopped early on an exception, reporting whatever was collected.
        aParserInterface.parsingCompleted(UtilityHandler.ArrayListToArray(mTagArray),
                UtilityHandler.ArrayListToArray(mValueArray));
    }


    // Parses the xml from the first occurrence of aFirstTag and keeps only the tags listed in aTagArray
    public void parseXmlDataWithFirstTag(ArrayList<String> aTagArray, String aFirstTag,
                                         String aXmlData, IMmitXMLParsed aParserInterface)
    {
        int ind = 0;
        String TagData = "";
        String ValueOfTag = "";
        boolean IsTagFound = false;
        boolean IsValueFound = false;
        mTagArray.clear();
        mValueArray.clear();
        String xmlPart = null;
        try
        {
            while(ind<aXmlData.length())
            {
                // Compares each window of aFirstTag's length with aFirstTag. When no match is
                // found, substring throws once the window passes the end, and the catch reports
                // empty lists.
                if(aXmlData.substring(ind, ind+aFirstTag.length()).trim().equals(aFirstTag))
                {
                    // For example, aFirstTag "<b>" in "<a><b>2</b></a>" gives "<b>2</b></a". The
                    // end index length-1 leaves out the input's last character, and the scan then
                    // yields tag b with value 2.
                    xmlPart = aXmlData.substring(ind, aXmlData.length()-1);
                    break;
                }
                ind++;
            }
        }catch(Exception ex)
        {
            aParserInterface.parsingCompleted(UtilityHandler.ArrayListToArray(mTagArray),
                                              UtilityHandler.ArrayListToArray(mValueArray));
            return;
        }
        ind = 0;
        try
        {
            // Same character scan as parseXmlData, run over xmlPart only.
            while(ind<xmlPart.length())
            {


                if(IsValueFound && xmlPart.charAt(ind)=='<')
                {
                    mValueArray.add(ValueOfTag.trim());
                    ValueOfTag = "";
                    IsValueFound = false;

                }

                if(IsValueFound)
                {
                    ValueOfTag = ValueOfTag+xmlPart.charAt(ind);
                }


                if(IsTagFound && xmlPart.charAt(ind)=='>')
                {
                    if(xmlPart.charAt(ind+1)=='<')
                    {
                        if(xmlPart.charAt(ind+2)!='/')
                        {
                            TagData = "";
                            IsTagFound = false;
                            ind++;
                        }
                        else
                        {
                            if(TagData.charAt(0)!='/')
                            {
                                mTagArray.add(TagData.trim());
                                IsValueFound = true;
                            }
                            ValueOfTag = "";
                            TagData = "";
                            IsTagFound = false;
                        }

                    }
                    else
                    {
                        if(TagData.charAt(0)!='/')
                        {
                            mTagArray.add(TagData.trim());
                            IsValueFound = true;
                        }
                        ValueOfTag = "";
                        TagData = "";
                        IsTagFound = false;
                    }
                }


                if(IsTagFound)
                {

                    TagData = TagData+xmlPart.charAt(ind);
                }

                if((xmlPart.charAt(ind)=='<'))
                {
                    IsTagFound = true;
                }
                ind++;
            }
        }catch (Exception ex){}

        // Keeps only the pairs whose tag is listed in aTagArray, in parse order. If a tag occurs
        // several times in the xml, all of its pairs are kept.
        ArrayList<String> tagArrayTemp = new ArrayList<String>();
        ArrayList<String> valueArrayTemp = new ArrayList<String>();


        for (int i = 0; i<mTagArray.size(); i++)
        {
            String tempTag = mTagArray.get(i);
            for(int j = 0; j<aTagArray.size(); j++)
            {
                if(aTagArray.get(j).equals(tempTag))
                {
                    tagArrayTemp.add(mTagArray.get(i));
                    valueArrayTemp.add(mValueArray.get(i));
                    // Pushing j past the end stops the inner loop at the first match, so a tag
                    // listed twice in aTagArray is still copied once.
                    j = aTagArray.size()+1;
                }
            }
        }
        mTagArray.clear();
        mValueArray.clear();
        // Swaps in the filtered lists, so getValueOfTagForOneLevelXML sees only the kept pairs.
        mTagArray = tagArrayTemp;
        mValueArray = valueArrayTemp;
        aParserInterface.parsingCompleted(UtilityHandler.ArrayListToArray(mTagArray),
                UtilityHandler.ArrayListToArray(mValueArray));
    }

    /**
     * Returns the value of the first tag equal to aTag after trimming both, or "error" when none
     * matches. For example, after parsing "<r><a>1</a></r>", "a" gives "1" and "r" gives "error".
     */
    public static String getValueOfTagForOneLevelXML(String aTag)
    {
        String result = "error";
        for(int i = 0; i< mTagArray.size(); i++)
        {
            if(aTag.trim().equals(mTagArray.get(i).trim()))
            {
                result = mValueArray.get(i);
                // Moving i past the end stops the loop, so the first matching tag wins.
                i = mTagArray.size() + 1;
            }
        }
        return result;
    }



}
