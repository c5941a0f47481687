/*
 * Maps a file URL to a FileType by the text after its last dot, with DOC as the fallback for null,
 * empty or unknown extensions.
 */
package com.dradevo.utility

object FileUtils {
    fun getFileType(fileUrl: String?): FileType {
        var fileTypeExtension: String? = null
        var fileType = FileType.DOC

        if (fileUrl != null) {
            // With no dot, lastIndexOf gives -1, so the whole URL is used and "report" maps to
            // DOC. Matching is case sensitive, so "JPG" also gives DOC.
            val startIndex = fileUrl.lastIndexOf(".")
            fileTypeExtension = fileUrl.substring(startIndex+ 1)
        }

        if (fileTypeExtension == null || fileTypeExtension!!.isEmpty()) return fileType

        when (fileTypeExtension) {
            "jpg", "png", "jpeg" -> fileType = FileType.IMAGE
            "pdf" -> fileType = FileType.PDF
            "csv" -> fileType = FileType.CSV
            "xlsx", "xls" -> fileType = FileType.XLS
            "doc", "docx" -> fileType = FileType.WORD
        }

        return fileType
    }

    enum class FileType {
        IMAGE, DOC, PDF, XLS, CSV, WORD
    }
}
