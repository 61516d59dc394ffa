// Stands in for the lender's document service and for the file store (S3) behind it: /photoupload
// hands out an S3-style POST form (its action is this server's /s3_upload, its key names the file),
// the upload target stores the posted file, /s3_file/<key> serves it, /update_user_doc links a stored file to a referred
// user's documents and /set_user_profile_ids to the signed-in agent's own profile; the users'
// documents are listed, reviewed (OSV) and made into a PDF. Reads the seed key "user_documents".
package com.alvatia.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID
import java.util.WeakHashMap

/** A file posted to the upload target. */
class StoredFile(val name: String, val contentType: String, val bytes: ByteArray)

class DocumentStore(private val server: BackendServer) {
    /** The files in the store, by key. */
    val files = LinkedHashMap<String, StoredFile>()
    /** Keys handed out by /photoupload and not yet posted. */
    val pending = HashSet<String>()
    /** The documents of each referred user, by mobile, in the keys of the app's Documents.Document. */
    val userDocs = HashMap<String, MutableList<JsonObject>>()
    /** The documents of each agent's own profile, by mobile: type to url. */
    val profileDocs = HashMap<String, LinkedHashMap<String, String>>()
    /** The documents that each agent's signed-documents PDF includes, as the app ticked them (a JSON object). */
    val signedData = HashMap<String, String>()
    /** The OSV PDF made for each user, by mobile: its url. */
    val osvPdfs = HashMap<String, String>()

    init { reset() }

    /** Puts the documents back as the seed has them. */
    fun reset() {
        listOf(files, userDocs, profileDocs, osvPdfs).forEach { it.clear() }
        pending.clear()
        server.seed.getAsJsonObject("user_documents")?.entrySet()?.forEach { (mobile, docs) ->
            userDocs[normalizeMobile(mobile)] = docs.asJsonArray.map { it.asJsonObject.deepCopy() }.toMutableList()
        }
    }
}

private val stores = WeakHashMap<BackendServer, DocumentStore>()

val BackendServer.documents: DocumentStore get() = synchronized(stores) { stores.getOrPut(this) { DocumentStore(this) } }

private const val NOT_UPLOADED = "not uploaded"

/** The S3 POST policy's content-length-range. */
const val MAX_UPLOAD_BYTES = 5 * 1024 * 1024

fun BackendServer.installDocuments() {
    val store = documents
    route("GET /photoupload") { call ->
        val agent = call.agent
        val key = "uploads/${agent.userId}/" + (call.param("type")?.let { "$it-" } ?: "") + UUID.randomUUID()
        store.pending += key
        success("ok").apply {
            add("post_params", JsonObject().apply {
                addProperty("action", "$url/s3_upload")
                add("fields", JsonArray().apply {
                    add(field("key", key))
                    add(field("policy", "content-length-range:1,$MAX_UPLOAD_BYTES"))
                })
            })
            addProperty("image_url", "$url/s3_file/$key")
        }
    }
    // The upload target: a multipart form whose fields come first and whose file is the part "file".
    route("POST /s3_upload") { call ->
        val parts = multipart(call.exchange.requestHeaders.getFirst("Content-Type").orEmpty(), call.raw)
        val key = parts["key"]?.second?.toString(Charsets.UTF_8) ?: throw BackendServer.HttpError(400, "InvalidArgument: key")
        if (key !in store.pending) throw BackendServer.HttpError(403, "AccessDenied: no upload was granted for $key")
        val (type, bytes) = parts["file"] ?: throw BackendServer.HttpError(400, "InvalidArgument: file")
        if (bytes.isEmpty()) throw BackendServer.HttpError(400, "EntityTooSmall")
        if (bytes.size > MAX_UPLOAD_BYTES) throw BackendServer.HttpError(400, "EntityTooLarge")
        store.pending -= key
        store.files[key] = StoredFile(key.substringAfterLast('/'), type, bytes)
        success("Stored")
    }
    // The store's files are read by their URL, whose path names the key, as S3 serves them.
    fileRoute("GET /s3_file") { call ->
        store.files[call.exchange.requestURI.path.removePrefix("/s3_file/")]?.let { it.contentType to it.bytes } ?: throw BackendServer.HttpError(404, "NoSuchKey")
    }
    // A referred user's document: the type names it; a new upload of a type replaces the old one.
    route("POST /update_user_doc") { call ->
        call.agent
        val mobile = normalizeMobile(call.param("user_mobile") ?: "")
        val type = call.param("type") ?: return@route error("type is missing")
        val url = call.param("url") ?: return@route error("url is missing")
        val docs = store.userDocs.getOrPut(mobile) { ArrayList() }
        docs.removeAll { it.get("document_name")?.asString == type }
        docs += JsonObject().apply {
            addProperty("document_name", type)
            addProperty("status", "PENDING")
            addProperty("is_reviewed", false)
            addProperty("image_url", url)
            addProperty("path", url)
        }
        success("Document updated")
    }
    // Documents: a user's documents; for OSV only those uploaded, and whether the PDF is made.
    route("GET /get_docs_with_status") { call ->
        val agent = call.agent
        val mobile = BackendServer.normalize(call.param("referred_user_mobile")) ?: return@route error("Invalid mobile number")
        val osv = call.param("for_osv") == "true"
        val docs = store.userDocs[mobile].orEmpty().filter { !osv || it.get("status").asString != NOT_UPLOADED }
        success("ok").apply {
            add("data", JsonArray().apply { docs.forEach { add(it) } })
            addProperty("pdf_generated", mobile in store.osvPdfs)
            addProperty("is_my_user", seed.getAsJsonArray("ba_users")?.any {
                BackendServer.normalize(it.asJsonObject.get("phone_number")?.asString) == mobile &&
                        it.asJsonObject.get("referred_by")?.asString == agent.referralCode
            } == true)
        }
    }
    // OSV review: REVIEWED approves the document, REJECTED rejects it.
    route("POST /tr_doc_review") { call ->
        call.agent
        val mobile = BackendServer.normalize(call.param("referred_user_mobile")) ?: return@route error("Invalid mobile number")
        val doc = store.userDocs[mobile]?.firstOrNull { it.get("document_name").asString == call.param("document_name") }
                ?.takeIf { it.get("status").asString != NOT_UPLOADED } ?: return@route error("No such document to review")
        when (call.param("doc_status")) {
            "REVIEWED" -> { doc.addProperty("status", "APPROVED"); doc.remove("reject_reason") }
            "REJECTED" -> { doc.addProperty("status", "REJECTED"); doc.addProperty("reject_reason", "Rejected on OSV review") }
            else -> return@route error("doc_status must be REVIEWED or REJECTED")
        }
        doc.addProperty("is_reviewed", true)
        success("Document reviewed")
    }
    // The OSV PDF: one page for each approved document, once every uploaded one is reviewed.
    route("POST /generate_osv_pdf") { call ->
        call.agent
        val mobile = BackendServer.normalize(call.param("referred_user_mobile")) ?: return@route error("Invalid mobile number")
        val docs = store.userDocs[mobile].orEmpty().filter { it.get("status").asString != NOT_UPLOADED }
        if (docs.isEmpty() || docs.any { it.get("is_reviewed")?.asBoolean != true }) return@route error("Review every document first")
        val out = java.io.ByteArrayOutputStream()
        val pdf = com.lowagie.text.Document()
        com.lowagie.text.pdf.PdfWriter.getInstance(pdf, out)
        pdf.open()
        pdf.add(com.lowagie.text.Paragraph("Documents of $mobile approved on OSV review"))
        docs.filter { it.get("status").asString == "APPROVED" }.forEach { doc ->
            pdf.newPage()
            pdf.add(com.lowagie.text.Paragraph(doc.get("document_name").asString))
            store.files[doc.get("image_url")?.asString?.substringAfter("/s3_file/", "") ?: ""]?.let { file ->
                runCatching { com.lowagie.text.Image.getInstance(file.bytes) }.getOrNull()
                        ?.apply { scaleToFit(500f, 700f) }?.let { pdf.add(it) }
            }
        }
        pdf.close()
        val key = "osv/$mobile.pdf"
        store.files[key] = StoredFile("$mobile.pdf", "application/pdf", out.toByteArray())
        store.osvPdfs[mobile] = "$url/s3_file/$key"
        success("PDF generated")
    }
    // The agent's own profile documents: a list of {type, url}.
    route("POST /set_user_profile_ids") { call ->
        val agent = call.agent
        val list = com.google.gson.JsonParser().parse(call.body)
        if (!list.isJsonArray || list.asJsonArray.size() == 0) return@route error("No documents given")
        val docs = store.profileDocs.getOrPut(agent.mobile) { LinkedHashMap() }
        for (item in list.asJsonArray) {
            val doc = item.asJsonObject
            val type = doc.get("type")?.asString ?: return@route error("type is missing")
            docs[type] = doc.get("url")?.asString?.takeIf { it.isNotEmpty() } ?: return@route error("url is missing")
            doc.get("SIGNED_DATA")?.asString?.let { store.signedData[agent.mobile] = it }
        }
        success("Profile updated")
    }
}

private fun field(name: String, value: String) = JsonObject().apply { addProperty("name", name); addProperty("value", value) }

private fun normalizeMobile(mobile: String) = BackendServer.normalize(mobile) ?: mobile

/** The parts of a multipart/form-data body by name: each one's content type and bytes. */
private fun multipart(contentType: String, raw: ByteArray): Map<String, Pair<String, ByteArray>> {
    val boundary = contentType.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() }
            ?: throw BackendServer.HttpError(400, "Not a multipart form")
    // ISO-8859-1 keeps one char per byte, so the indices are byte offsets.
    val text = String(raw, Charsets.ISO_8859_1)
    val parts = HashMap<String, Pair<String, ByteArray>>()
    for (chunk in text.split("--$boundary").drop(1)) {
        if (chunk.startsWith("--")) break
        val head = chunk.substringBefore("\r\n\r\n")
        val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
        val type = Regex("(?i)content-type:\\s*(\\S+)").find(head)?.groupValues?.get(1) ?: "text/plain"
        val body = chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        parts[name] = type to body.toByteArray(Charsets.ISO_8859_1)
    }
    return parts
}
