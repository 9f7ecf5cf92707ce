package com.brarerex.server;

import java.text.DecimalFormat;

/**
 * The DataQueuePacket Class.
 * 
 * <br><p>The DataQueuePacket class provides services to facilitate formating a
 * data queue packet.  Methods are provided to set/get the fields contained
 * in the data packet.  If the data packet is created from a received data
 * queue entry the data used to build the packet is parsed and stored in the
 * appropriate member variables.  All the set/get methods will work on the
 * parsed data.  If the DataQueuePacket is dynamically created the application
 * must set the various fields.  The toString() method
 * will return a String in the format
 * required to send a packet to the data queue.  
 * 
 *  <br>
 * The packet consists of 5 fields:<br>
 *   processID   (characters 1-6)   - Contains the name of the processor which
 *                                    will process the data in the Data Area.
 *   commandID   (characters 7-8)   - Contains '00' for a response packet.    
 *   retStatus   (characters 9-18)  - Return status code returned from the 
 *                                    processor 
 *   dataLength  (characters 19-23) - Length of optional data returned by 
 *                                    processor
 *   dataArea    (characters 24-max) - Optional data returned by processor
 *  Note
 *    The commandID may be a value other than 00.  However, at this time the
 *    value is not being used so it will be ignored and inserted into the 
 *    queue as '00'.
 */
class DataQueuePacket {

   /** Format for packet length field */
   private static DecimalFormat c_packetLengthFormat = new DecimalFormat("00000");

   /** Constant for command (request/response) id */
   private static final String CMD_RESPONSE = "00";

   /** ProcessID to be stored in next processor data queue packet */
   private String i_processId = null;

   /** command id - will be inserted into next processor data queue packet */
   private short i_commandId = 0;

   /** status to be stored in next processor data queue packet */
   private String i_status = null;

   /** length of the optional data to be stored in next proc packet */
   private short i_dataLen = 0;

   /** optional data to be stored in next processor data queue packet */
   private String i_data = null;

   /** raw packet data as it was read from input queue */
   private String i_package = null;

   /** flag to indicate if i_package is valid (i.e. exists) */
   private boolean i_packageReceived = false;

   /**
    * This constructor is for building a DataQueuePacket from scratch.  It is
    * expected that a value for the command id, status, and optional data will
    * be provided.
    * 
    * @param  processId       The name attached to the data area in the data
    *                         queue entry
    */
   DataQueuePacket(String processId) {
      // A packet built this way is assembled field by field in toString, so the caller must set
      // the status and any data.
      i_processId = processId;
      i_packageReceived = false;
   }

   /**
    * This constructor is used to reconstruct the data contained in the header
    * portion of a data queue entry.  
    * 
    * @param  inputStreamBuffer The data taken from the data area on the server.
    */
   DataQueuePacket(StringBuffer inputStreamBuffer) {

      String inputStream = inputStreamBuffer.toString();

      // Build a packet from the data queue entry
      i_package = inputStream;
      i_packageReceived = true;
      // Fixed offsets. For example, "ABCDEF00OK        00005hello" gives process "ABCDEF", command
      // 0, status "OK        ", length 5 and data "hello".
      i_processId = inputStream.substring(0,6);
      i_commandId = Short.parseShort(inputStream.substring(6,8));
      i_status = inputStream.substring(8,18);
      // Input shorter than 23 characters throws StringIndexOutOfBoundsException. A non-numeric
      // command or length field throws NumberFormatException.
      i_dataLen = Short.parseShort(inputStream.substring(18,23));

      // The data is kept only when the length is above zero. It takes all the text after offset
      // 23, not just dataLen characters.
      if (i_dataLen > 0) {
         i_data = inputStream.substring(23);
      }
   }

   /**
    * sets the value for i_data.
    * 
    * @param  data            Optional data provided by the processor and is 
    *                         needed by the client.
    *                         This value can be "null".
    */
   void setData(String data) {
      i_dataLen = 0;
      i_data = data;
      if (i_data != null) {
         // The cast to short wraps for data longer than 32767 characters.
         i_dataLen = (short) i_data.length();
      }
   }

   /**
    * sets the value for i_status.
    * 
    * @param  status          Status Code returned by processor
    */
   void setStatus(String status) {
      i_status = status;
   }

   /**
    * sets the value for i_commandId.  The packet built by toString()
    * always uses CMD_RESPONSE, whatever value is set here.
    * 
    * @param  commandId       command id for the server queue
    */
   void setCommandId(short commandId) {
      i_commandId = commandId;
   }

   /**
    * Gets the value of i_processId
    * 
    * @return i_processId     The name attached to the data area
    */
   String getProcessId() {
      return i_processId;
   }

   /**
    * Gets the value of i_commandId
    * 
    * @return i_commandId      command id for the server queue
    */
   short getCommandId() {
      return i_commandId;
   }

   /**
    * Gets the value for i_status.
    * 
    * @return status           Status Code returned by processor
    */
   String getStatus() {
      return i_status;
   }

   /**
    * Gets the value for optional data.
    * 
    * @return i_data           Optional data provided by the processor and is 
    *                          needed by the client.
    */
   String getData() {
      return i_data;
   }

   /**
    * toString() - method used by anything that is sending a data queue entry
    * to the processor.
    * 
    * @return                  The formatted data queue entry
    */
   public String toString() {
      String packageString = null;
      StringBuffer reponsePacket = null;

      // A received packet is returned exactly as read, so setters called after parsing do not
      // change the output.
      if (i_packageReceived) {  // return package received
         packageString = i_package;
      } else {
         StringBuffer responsePacket = new StringBuffer();

         // Fields are appended without padding. The process id must be exactly 6 characters and
         // the status exactly 10 for the offsets to match the parsing constructor.
         responsePacket.append(i_processId);		
         // Always "00", whatever setCommandId stored.
         responsePacket.append(CMD_RESPONSE);		
         responsePacket.append(i_status);		

         // write out i_dataLen with leading zeros.
         String dataLengthString = c_packetLengthFormat.format(i_dataLen);
         responsePacket.append(dataLengthString);

         // lets insert the data if there is any
         if (i_data != null) {
            responsePacket.append(i_data);	
         }

         packageString = responsePacket.toString();
      }

      return packageString;
   }

}
