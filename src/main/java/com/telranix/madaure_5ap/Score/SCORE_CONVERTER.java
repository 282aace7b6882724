/*
 * Converts quiz scores between Score objects, an XML document kept in a local file, and a compact
 * string of '@'-separated fields and '#'-ended records. On the XML path, CREATE_NEW_SCORES_FILE
 * writes an empty USER/SCORES skeleton tagged with the device id, and LOAD_SCORES_FILE parses it
 * back, rejecting a file made on another device. ADD_SCORE_TO_SCORES_TAG appends SCORE elements
 * built by CREATE_SCORE, SAVE_SCORES_LOCALLY writes the tree out, and
 * LOAD_SCORE_LIST_FROM_DOCUMENT reads the scores back as a list. The remaining helpers filter,
 * total or pick one score from such a list.
 */
package com.telranix.madaure_5ap.Score;

import android.app.Activity;
import android.content.Context;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.MAIN_ROUTINE;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SCORE_CONVERTER {


    /**
     * Builds one SCORE element with six attributes. The date uses the same pattern the loaders
     * parse, so a round trip keeps whole seconds but drops milliseconds. The element is created by
     * the given document but not attached; ADD_SCORE_TO_SCORES_TAG does that.
     */
    public static Element CREATE_SCORE(Score score, Document document) {
        Element element = document.createElement("SCORE");
        Attr date = document.createAttribute("DATE");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date.setValue(format.format(score.getDate()));

        Attr course = document.createAttribute("COURSE");
        course.setValue(String.valueOf(score.getCourse()));

        Attr section = document.createAttribute("SECTION");
        section.setValue(String.valueOf(score.getSection()));

        Attr quiz = document.createAttribute("QUIZ");
        quiz.setValue(String.valueOf(score.getQuiz()));

        Attr wrong = document.createAttribute("WRONG");
        wrong.setValue(String.valueOf(score.getWrong()));

        Attr right = document.createAttribute("RIGHT");
        right.setValue(String.valueOf(score.getRight()));

        element.setAttributeNode(date);
        element.setAttributeNode(course);
        element.setAttributeNode(section);
        element.setAttributeNode(quiz);
        element.setAttributeNode(wrong);
        element.setAttributeNode(right);
        return element;
    }

    /**
     * Writes a new file holding only a USER root with the device id and an empty SCORES child,
     * overwriting any file at file_path. SCORES must stay the first child of USER, since the
     * methods below find it by position, not by name.
     */
    public static void CREATE_NEW_SCORES_FILE(Activity activity, String file_path) throws ParserConfigurationException, IOException{
        FileOutputStream out = null;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document document = builder.newDocument();
        Element element = document.createElement("USER");
        String  device_id  = MAIN_ROUTINE.GET_DEVICE_ID(activity);
        Attr user_name = document.createAttribute("USER_NAME");
        user_name.setValue(device_id);
        element.setAttributeNode(user_name);
        document.appendChild(element);
        Element subElement = document.createElement("SCORES");
        element.appendChild(subElement);
        try {
            out = new FileOutputStream(file_path);
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            DOMSource domSource = new DOMSource(document);
            StreamResult streamResult = new StreamResult(out);
            transformer.transform(domSource, streamResult);
        }catch(Exception e){
            e.getMessage();
        }finally {
            if (out != null)
                out.close();
        }
    }
    /**
     * Parses the file and returns the document only if the root's USER_NAME equals this device's
     * id; otherwise it throws USER_NOT_MATCH_EXCEPTION. The stream is closed in finally on both
     * outcomes, and a missing file fails with FileNotFoundException before the try block.
     */
    public static Document LOAD_SCORES_FILE(String file_path, Activity activity) throws IOException, SAXException, ParserConfigurationException, USER_NOT_MATCH_EXCEPTION{
        FileInputStream in_stream = new FileInputStream(file_path);
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document XMLdoc = builder.parse(in_stream);
            XMLdoc.getDocumentElement().normalize();
            String user_name = ((Element) XMLdoc.getFirstChild()).getAttribute("USER_NAME");
            if(!(user_name.equals(MAIN_ROUTINE.GET_DEVICE_ID(activity)))){
                throw new USER_NOT_MATCH_EXCEPTION();
            }
            return XMLdoc;
        } finally {
            in_stream.close();
        }
    }

    /**
     * Appends a SCORE element to the root's first child and returns the same document, changed in
     * place; nothing reaches disk until SAVE_SCORES_LOCALLY runs. If that first child is a text
     * node, the cast throws ClassCastException.
     */
    public static Document ADD_SCORE_TO_SCORES_TAG(Score score, Document doc,Activity activity){
        doc.getDocumentElement().normalize();
        ((Element)((Element)doc.getFirstChild()).getFirstChild()).appendChild(CREATE_SCORE(score, doc));
        return doc;
    }

    public static LinkedList<Score > GET_SCORE_FROM_STRING(String res) throws ParseException {
        LinkedList<Score> score_list = new LinkedList<>();
        String[] scores = res.split("#");
        for(int i = 0; i < scores.length ; i++){
            String[] alone_score = scores[i].split("@");
            Score score = new Score();
            score.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(alone_score[0]));
            score.setCourse(Integer.parseInt(alone_score[1]));
            score.setSection(Integer.parseInt(alone_score[2]));
            score.setQuiz(Integer.parseInt(alone_score[3]));
            score.setRight(Integer.parseInt(alone_score[4]));
            score.setWrong(Integer.parseInt(alone_score[5]));
            score_list.add(score);
        }
        return score_list;
    }

    /**
     * Writes six '@'-joined fields per score and ends each record with '#', so an empty list gives
     * an empty string. Right comes before wrong here, matching indexes 4 and 5 in
     * GET_SCORE_FROM_STRING, while the XML attributes put WRONG first.
     */
    public static String CONVERT_SCORE_LIST_TO_STRING(LinkedList<Score> scores){
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = "";
        for(Score score: scores){
            result += format.format(score.date) + "@";
            result += String.valueOf(score.getCourse() + "@");
            result += String.valueOf(score.getSection() + "@");
            result += String.valueOf(score.getQuiz() + "@");
            result += String.valueOf(score.getRight() + "@");
            result += String.valueOf(score.getWrong() + "#");
        }
        return result;
    }

    /**
     * Returns the score with the most right answers, or null for an empty list. Because the test
     * is <=, a tie goes to the later entry: right counts 4, 6, 6 pick the third score.
     */
    public static Score GET_HIGH_SCORE(LinkedList<Score> score_list){
        if(score_list.size() == 0){
            return null;
        }
        if(score_list.size() == 1){
            return score_list.get(0);
        }
        Score max = score_list.get(0);
        for(int i = 1 ; i < score_list.size() ; i++){
            if(max.getRight() <= score_list.get(i).getRight()){
                max = score_list.get(i);
            }
        }
        return max;
    }

    /**
     * Returns the score with the largest wrong count, ties going to the later entry: wrong counts
     * 2, 5, 1 pick the second score. Returns null for an empty list.
     */
    public static Score GET_LOW_SCORE(LinkedList<Score> score_list){
        if(score_list.size() == 0){
            return null;
        }
        if(score_list.size() == 1){
            return score_list.get(0);
        }
        Score min = score_list.get(0);
        for(int i = 1 ; i < score_list.size() ; i++){
            if(min.getWrong() <= score_list.get(i).getWrong()){
                min = score_list.get(i);
            }
        }
        return min;
    }

    /**
     * Returns the score with the latest date, ties going to the later entry in the list; returns
     * null for an empty list.
     */
    public static Score GET_LAST_REGISTERED_SCORE(LinkedList<Score> score_list){
        if(score_list.size() == 0){
            return null;
        }
        if(score_list.size() == 1){
            return score_list.get(0);
        }
        Score last_score = score_list.get(0);
        for(int i = 1 ; i < score_list.size() ; i++){

            if(last_score.date.compareTo(score_list.get(i).date) <= 0){
                last_score = score_list.get(i);
            }
        }
        return last_score;
    }

    /**
     * Sums only the right and wrong counts into a new Score; the other fields keep whatever a new
     * Score holds. Scores with right/wrong of 3/1 and 5/2 give 8/3, and an empty list gives 0/0.
     */
    public static Score GET_TOTAL(LinkedList<Score> score_list){
        Score total_score = new Score();
        total_score.setRight(0);
        total_score.setWrong(0);
        for(int i = 0; i < score_list.size() ; i++){
            total_score.setWrong(total_score.getWrong() + score_list.get(i).getWrong());
            total_score.setRight(total_score.getRight() + score_list.get(i).getRight());
        }

        return total_score;
    }

    /**
     * Reads each child of SCORES back into a Score, in document order. Each child is cast to
     * Element, so SCORES must hold only SCORE elements: whitespace text from an indented file
     * throws ClassCastException. A missing or non-numeric attribute gives "" or bad text to
     * parseInt and throws NumberFormatException, and a bad date throws ParseException.
     */
    public static LinkedList<Score > LOAD_SCORE_LIST_FROM_DOCUMENT(Document doc) throws ParseException {
        LinkedList<Score> score_list = new LinkedList<>();
        NodeList list = ((Element)((Element)doc.getFirstChild()).getFirstChild()).getChildNodes();
        for(int i = 0 ; i < list.getLength(); i++){
            Element elm = (Element)list.item(i);
            Score score = new Score();
            score.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(elm.getAttribute("DATE")));
            score.setCourse(Integer.parseInt(elm.getAttribute("COURSE")));
            score.setSection(Integer.parseInt(elm.getAttribute("SECTION")));
            score.setQuiz(Integer.parseInt(elm.getAttribute("QUIZ")));
            score.setWrong(Integer.parseInt(elm.getAttribute("WRONG")));
            score.setRight(Integer.parseInt(elm.getAttribute("RIGHT")));
            score_list.add(score);
        }
        return score_list;

    }

    /**
     * The three GET_SCORE_BY_ filters each keep matching entries in their original order and
     * return an empty list when none match. They can be chained course, then section, then quiz to
     * narrow the list to one quiz's attempts.
     */
    public static LinkedList<Score > GET_SCORE_BY_COURSE( LinkedList<Score> all_course_scores ,int course){
        LinkedList<Score> course_scores = new LinkedList<>();
        for(int i = 0; i < all_course_scores.size(); i++){
            if(all_course_scores.get(i).getCourse() == course){
                course_scores.add(all_course_scores.get(i));
            }
        }
        return course_scores;
    }

    public static LinkedList<Score > GET_SCORE_BY_SECTION(LinkedList<Score > course_scores, int section){
        LinkedList<Score> section_scores = new LinkedList<>();
        for(int i = 0; i < course_scores.size(); i++){
            if(course_scores.get(i).getSection() == section){
                section_scores.add(course_scores.get(i));
            }
        }
        return section_scores;
    }

    public static LinkedList<Score > GET_SCORE_BY_QUIZ(LinkedList<Score > section_scores, int quiz){
        LinkedList<Score> quiz_scores = new LinkedList<>();
        for(int i = 0; i < section_scores.size(); i++){
            if(section_scores.get(i).getQuiz() == quiz){
                quiz_scores.add(section_scores.get(i));
            }
        }
        return quiz_scores;
    }


    /**
     * Overwrites file_path with the serialized document; as in CREATE_NEW_SCORES_FILE, a write
     * failure is caught and only close() can throw.
     */
    public static void SAVE_SCORES_LOCALLY(Document doc, Context context, String file_path) throws ParserConfigurationException, IOException {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file_path);
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            DOMSource domSource = new DOMSource(doc);
            StreamResult streamResult = new StreamResult(out);
            transformer.transform(domSource, streamResult);
        }catch(Exception e){
            e.getMessage();
        }finally {
            if (out != null)
                out.close();
        }
    }

    /**
     * This and the next three methods return fixed values: true, true, null and true.
     */
    public static boolean ADD_SCORE_LIST_LOCALLY(Score_list score_list ){
        return true;
    }

    public static boolean GET_LAST_SCORE(){
        return true;
    }

    public static Score_list SEND_ME_UPDATE(Score Latest_registered_score){
        return null;
    }

    public static boolean SEND_NEW_SCORE(Score score){
        return true;
    }
}
