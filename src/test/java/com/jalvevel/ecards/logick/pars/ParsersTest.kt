/*
 * Pins what the JSON parsers produce from server answers, without any network. NetParser keeps
 * status, data and status_msg as they arrive. Each section has its own category parser. The card
 * parsers prefix image paths with Api.PHOTO_HOST. Missing required keys surface as JSONException.
 */
package com.jalvevel.ecards.logick.pars

import com.jalvevel.ecards.logick.net.Api
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParsersTest {

    @Test
    fun netParserKeepsTheEnvelopeAndFailsWithoutStatus() {
        val model = NetParser.pars(JSONObject("""{"status":404,"data":null,"status_msg":"No such"}"""))
        assertEquals(404, model.status)
        // A JSON null in data comes back as the JSONObject.NULL sentinel, not Kotlin null.
        assertEquals(JSONObject.NULL, model.data)
        assertEquals("No such", model.mes)
        assertTrue(NetParser.pars(JSONObject("""{"status":200,"data":[1],"status_msg":"OK"}""")).data is JSONArray)
        // status is required: without it, pars throws instead of falling back to a default.
        assertThrows(JSONException::class.java) { NetParser.pars(JSONObject("""{"data":[],"status_msg":"OK"}""")) }
    }

    @Test
    fun categoryParserSkipsBirthdaysWithoutPreviewShiftsHolidayMonthsAndNeedsLifestyleIds() {
        val birthday = CategoryParser.parseArrayModelFromJsonBirthday(JSONArray("""[
            {"id":11,"name":"For her","preview_image":{"url":"/images/purple.png"}},
            {"id":13,"name":"For a colleague","preview_image":null},
            {"id":14,"name":"For a friend"}]"""))
        // Birthday entries whose preview_image is null or absent are dropped, so only id 11
        // remains.
        assertEquals(listOf(11), birthday.map { it.id })
        // Relative image paths get the photo host in front.
        assertEquals("${Api.PHOTO_HOST}/images/purple.png", birthday[0].previewImg)

        val holiday = CategoryParser.parseArrayModelFromJsonHoliday(JSONArray("""[
            {"element_id":21,"title":"New Year","url":"/images/blue.png","month":1,"day":1},
            {"element_id":23,"title":"Christmas","url":"/images/teal.png","month":12,"day":25}]"""))
        // The server's 1-based month becomes zero-based, so January is 0 and December is 11; the
        // day is kept as sent.
        assertEquals(listOf(0 to 1, 11 to 25), holiday.map { it.month to it.day })
        assertEquals("Christmas", holiday[1].name)

        assertEquals(2, CategoryParser.parseArrayModelFromJsonLifestyle(JSONArray("""[{"id":1,"name":"a"},{"id":2,"name":"b"}]""")).size)
        // Lifestyle entries need an id; one entry without it fails the whole array rather than
        // being skipped.
        assertThrows(JSONException::class.java) {
            CategoryParser.parseArrayModelFromJsonLifestyle(JSONArray("""[{"id":1,"name":"a"},{"name":"b"}]"""))
        }
    }

    @Test
    fun imgCardParserFlagsGifsKeepsMissingPreviewsNullAndPrefixesTheHost() {
        val cards = ImgCardParser.pars(JSONArray("""[
            {"id":1,"image":{"url":"/images/blink.gif","preview":"/images/p.png","dimentions":{"width":2,"height":3}}},
            {"id":2,"image":{"url":"/images/red.png","preview":null,"dimentions":{"width":4,"height":5}}}]"""))
        assertEquals("${Api.PHOTO_HOST}/images/blink.gif", cards[0].linkOriginal)
        assertEquals("${Api.PHOTO_HOST}/images/p.png", cards[0].linkPrevie)
        // Only the first card, whose image ends in .gif, is flagged as animated.
        assertArrayEquals(booleanArrayOf(true, false), cards.map { it.isAnim }.toBooleanArray())
        // A null preview stays null rather than becoming the host alone.
        assertNull(cards[1].linkPrevie)
        // Width and height come from the image's dimentions object.
        assertEquals(4 to 5, cards[1].width to cards[1].height)

        // For holidays, preview is read at the entry's top level instead of inside image, and the
        // call takes a second argument, 21 here.
        val holiday = ImgCardParser.parsForHoliday(JSONArray("""[
            {"id":3,"preview":"/images/q.png","webp":null,"image":{"url":"/images/teal.png","dimentions":{"width":6,"height":7}}}]"""), 21)
        assertEquals("${Api.PHOTO_HOST}/images/q.png", holiday[0].linkPrevie)
        // A null webp gives a null linkWebP.
        assertNull(holiday[0].linkWebP)
        assertFalse(holiday[0].isAnim)
        // An image lacking preview and dimentions fails the parse with JSONException.
        assertThrows(JSONException::class.java) { ImgCardParser.pars(JSONArray("""[{"id":4,"image":{"url":"/images/red.png"}}]""")) }
    }
}
