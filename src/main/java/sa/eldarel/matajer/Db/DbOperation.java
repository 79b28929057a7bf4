/*
 * Keeps a shopping cart in a local SQLite table through SQLiteOpenHelper, one row per product id
 * and selected-options JSON. The add methods turn a Product's selected options into JSON with
 * Gson, look for a row with the same id and JSON through CompleteWhereStatment, and then either
 * insert a new row with a starting count or update the stored count. The read methods scan every
 * row, rebuild each Product with ParseCursorToProduct, and add up price, weight, rows or digital
 * flags. Each public method opens the writable database and closes it before returning.
 * getSingleProduct takes the caller's open handle so that it can run inside an add call without
 * reopening.
 */
package sa.eldarel.matajer.Db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import sa.eldarel.matajer.models.Category;
import sa.eldarel.matajer.models.Product;
import sa.eldarel.matajer.models.ProductDetails.Option;
import sa.eldarel.matajer.models.ProductDetails.Varient;

import timber.log.Timber;

/**
 * Table and column names are held as instance strings and used both in the CREATE statement and in
 * every query, so renaming a value changes the schema and needs a version bump to take effect on
 * installed databases.
 */
public class DbOperation extends SQLiteOpenHelper {
    private String productsTable = "products";
    private String column_id = "id";
    private String column_product_id = "product_id";
    private String column_price = "price";
    private String column_is_offer = "is_offer";
    private String column_price_after_discount = "price_after_discount";
    private String column_slider_image = "slider_image";
    private String column_name = "name";
    private String column_description = "description";
    private String column_img = "img";
    private String column_categoryid = "categoryid";
    private String column_categoryname = "categoryname";
    /**
     * Declared as Double in the schema so that counts can be fractional, as the float quantity
     * overload needs.
     */
    private String column_orderdCount = "orderdCount";
    /**
     * Stores the selected options as Gson JSON, or the literal 'empty' when a product has no
     * options; together with the product id this is the key the cart looks rows up by.
     */
    private String column_selectedOptions = "selectedOptions";
    private String column_varient_id = "varient_id";
    /**
     * From here the stored column names carry a "column_" prefix that the field names do not, so
     * raw SQL must use the field values, not the field names.
     */
    private String column_varient_name = "column_varient_name";
    private String column_amount_left = "column_amount_left";
    private String column_weight = "column_weight";
    private String column_digital = "column_digital";
    private String column_reservation_date = "column_reservation_date";
    private String column_reservation_time = "column_reservation_time";



    public DbOperation(Context context) {
        // Opens the database file "DB" at schema version 16; raising the number makes onUpgrade
        // run on existing installs.
        super(context, "DB", null, 16);


    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The 'empty' default on selectedOptions matches the literal that CompleteWhereStatment
        // uses for null options, so a row inserted without that column can still be found again.
        String sqlQuery = "CREATE TABLE "+ productsTable +"(\n" +
                column_id + " INTEGER  PRIMARY KEY autoincrement," +
                column_product_id + " INTEGER ," +
                column_varient_id + " INTEGER ," +
                column_varient_name + "  TEXT  default null," +
                column_price + "  TEXT  default null," +
                column_is_offer + " INTEGER," +
                column_price_after_discount + " TEXT  default null," +
                column_slider_image +" TEXT,"+
                column_name+" TEXT,"+
                column_description+" TEXT,"+
                column_img +" TEXT,"+
                column_categoryid +" INTEGER,"+
                column_categoryname +" TEXT,"+
                column_selectedOptions +" TEXT default 'empty',"+
                column_amount_left +" Double," +
                column_weight +" Double default 0," +
                column_digital +" INTEGER," +
                column_reservation_date +"  TEXT  default null," +
                column_reservation_time +"  TEXT  default null," +
                column_orderdCount +" Double default 0);\n" ;


        db.execSQL(sqlQuery);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the cart table and builds it again, so all cart rows are lost
        // on upgrade rather than migrated.
        db.execSQL("drop table "+productsTable);
        onCreate(db);
    }

    /**
     * return condition where statment for any query which needed
     */
    private String CompleteWhereStatment(int product_id , String selectedOptions){
        // Null options map to the literal 'empty'; other JSON is quoted and escaped by
        // sqlEscapeString, so quotes inside option text cannot break the statement.
        String selectedOptionsConcat = selectedOptions != null ? DatabaseUtils.sqlEscapeString(selectedOptions) : "'empty'";
        // Example: id 7 with null options gives "product_id = 7 and selectedOptions='empty'"; the
        // variant id is not part of the match.
        return column_product_id+" = "+product_id+" and "+column_selectedOptions+"="+selectedOptionsConcat;
    }

    /*
    This method will check if passed product is exist in cart table or note
    if exit will return true else will return false
     */
    public boolean checkIfProductInTable(Product product,String options){
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        // Uses the same key as the update and delete calls, so "in table" means the same product
        // id with exactly the same option JSON text.
        String sqlQuery = "select * from "+productsTable +" where "+CompleteWhereStatment(product.getId(),options);
        Cursor cursor = sqLiteDatabase.rawQuery(sqlQuery,null);
        boolean found = false;
        // Any matching row sets found; the loop does not stop early, but the result is the same.
        while (cursor.moveToNext())
            found = true;
        cursor.close();
        return found;

    }

    /**
     * This method will add passed product to cart's table
     */


    public boolean AddProductToCart(Product product){
        // Adding one unit either inserts a new row with a count of 1 or increments the matching
        // row by 1.
        Timber.d("AddProductToCart %s",product);
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(column_product_id,product.getId());
        contentValues.put(column_price,product.getPrice());
        contentValues.put(column_is_offer,product.getIsOffer());
        contentValues.put(column_price_after_discount,product.getPriceAfterDiscount());
        contentValues.put(column_slider_image,"");
        contentValues.put(column_name,product.getName());
        contentValues.put(column_description,product.getDescription());
        contentValues.put(column_img,product.getImg());
        contentValues.put(column_amount_left,product.getAmountLeft());
        contentValues.put(column_varient_id,product.getVarientId());
        contentValues.put(column_weight,product.getWeight());
        contentValues.put(column_digital,product.getIs_digital_content());
        contentValues.put(column_reservation_date,product.getReservationDate());
        contentValues.put(column_reservation_time,product.getReservationTime());
        // Variant name is written only when a variant exists; otherwise the column stays null, and
        // ParseCursorToProduct then builds no Varient.
        if(product.getVariant() != null)
            contentValues.put(column_varient_name,product.getVariant().getName());
        contentValues.put(column_categoryname,product.getCategroiesName());
        long count;
        Gson gson = new Gson();

        String str_selectedOptions = null;
        // With no options the column is left out of the values, so an insert takes the 'empty'
        // default and an update leaves the stored value untouched, which keeps the row matching
        // its key.
        if(product.getSelectedOptions() != null && product.getSelectedOptions().size() > 0) {
            str_selectedOptions = gson.toJson(product.getSelectedOptions());
            contentValues.put(column_selectedOptions,str_selectedOptions);
        }
        //add new product in cart table
        if(!checkIfProductInTable(product,str_selectedOptions)){
            contentValues.put(column_orderdCount,1);
            count = sqLiteDatabase.insert(productsTable,null,contentValues);
        }
        //product allready in cart table , update its count in table
        else{
            // Reads the stored row through the already open handle to get its current count.
            Product cartProduct = getSingleProduct(sqLiteDatabase,product,str_selectedOptions);
            // Example: a stored count of 2 becomes 3; the other columns are refreshed from the
            // passed product in the same update.
            contentValues.put(column_orderdCount,cartProduct.getCount()+1);
            count = sqLiteDatabase.update(productsTable,contentValues,CompleteWhereStatment(product.getId(),str_selectedOptions),null);
        }

        sqLiteDatabase.close();
        // Only a failed insert returns -1; update returns a row count, so an update that matched
        // nothing still reports true.
        if(count == -1 )return false;
        else return true;

    }

    /**
     * Same flow as the one-unit add, but with a caller-given quantity that may be fractional.
     */
    public boolean AddProductToCart(Product product, float qty){
        Timber.d("QYT AddProductToCart %s",qty);
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(column_product_id,product.getId());
        contentValues.put(column_price,product.getPrice());
        contentValues.put(column_is_offer,product.getIsOffer());
        contentValues.put(column_price_after_discount,product.getPriceAfterDiscount());
        contentValues.put(column_slider_image,"");
        contentValues.put(column_name,product.getName());
        contentValues.put(column_description,product.getDescription());
        contentValues.put(column_img,product.getImg());
        contentValues.put(column_amount_left,product.getAmountLeft());
        contentValues.put(column_varient_id,product.getVarientId());
        contentValues.put(column_weight,product.getWeight());
        contentValues.put(column_digital,product.getIs_digital_content());
        contentValues.put(column_reservation_date,product.getReservationDate());
        contentValues.put(column_reservation_time,product.getReservationTime());
        if(product.getVariant() != null)
            contentValues.put(column_varient_name,product.getVariant().getName());
        contentValues.put(column_categoryname,product.getCategroiesName());
        long count;
        Gson gson = new Gson();

        String str_selectedOptions = null;
        if(product.getSelectedOptions() != null && product.getSelectedOptions().size() > 0) {
            str_selectedOptions = gson.toJson(product.getSelectedOptions());
            contentValues.put(column_selectedOptions,str_selectedOptions);
        }
        //add new product in cart table
        if(!checkIfProductInTable(product,str_selectedOptions)){

            // A new row takes qty as given, without the stock cap applied on the update path.
            contentValues.put(column_orderdCount,qty);
            count = sqLiteDatabase.insert(productsTable,null,contentValues);
        }
        //product allready in cart table , update its count in table
        else{
            Product cartProduct = getSingleProduct(sqLiteDatabase,product,str_selectedOptions);
            // Adds qty to the stored count, e.g. 1.5 stored plus 2 gives 3.5, but never above the
            // stock left.
            double newCount = cartProduct.getCount()+qty;
            contentValues.put(column_orderdCount,product.getAmountLeft() != null ? Math.min(newCount, product.getAmountLeft()) : newCount);
            count = sqLiteDatabase.update(productsTable,contentValues,CompleteWhereStatment(product.getId(),str_selectedOptions),null);
        }

        sqLiteDatabase.close();
        if(count == -1 )return false;
        else return true;

    }


    /**
     * Builds the options key the same way as the add methods, so a product with an empty or null
     * option list removes its 'empty' row.
     */
    public boolean RemoveProductFromCart(Product product){
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        String str_selectedOptions = null;
        Gson gson = new Gson();
        if(product.getSelectedOptions() != null && product.getSelectedOptions().size() > 0) {
            str_selectedOptions = gson.toJson(product.getSelectedOptions());
        }
        // Deletes every row matching product id and options JSON, so lines of the same product
        // with other options stay.
        long affectedrows = sqLiteDatabase.delete(productsTable,CompleteWhereStatment(product.getId(),str_selectedOptions),null);
        sqLiteDatabase.close();
        // True when at least one row was deleted.
        if(affectedrows == 0) return false;
        else return true;

    }

    /**
     * Sets the count to the given value rather than adding to it, and rewrites the other columns
     * from the passed product.
     */
    public boolean UpdateProductCount(Product product,int count){
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(column_product_id,product.getId());
        contentValues.put(column_price,product.getPrice());
        contentValues.put(column_is_offer,product.getIsOffer());
        contentValues.put(column_price_after_discount,product.getPriceAfterDiscount());
        contentValues.put(column_slider_image,"");
        contentValues.put(column_name,product.getName());
        contentValues.put(column_description,product.getDescription());
        contentValues.put(column_img,product.getImg());
        contentValues.put(column_amount_left,product.getAmountLeft());
        contentValues.put(column_categoryname,product.getCategroiesName());
        contentValues.put(column_orderdCount,count);
        contentValues.put(column_varient_id,product.getVarientId());
        contentValues.put(column_weight,product.getWeight());
        contentValues.put(column_digital,product.getIs_digital_content());
        contentValues.put(column_reservation_date,product.getReservationDate());
        contentValues.put(column_reservation_time,product.getReservationTime());
        if(product.getVariant() != null)
            contentValues.put(column_varient_name,product.getVariant().getName());
        Gson gson = new Gson();
        String str_selectedOptions = null;
        if(product.getSelectedOptions() != null && product.getSelectedOptions().size() > 0) {
            str_selectedOptions = gson.toJson(product.getSelectedOptions());
            contentValues.put(column_selectedOptions,str_selectedOptions);
        }

        // Only a row whose id and options JSON match is updated; no row is inserted when none
        // matches.
        long affectedRows = sqLiteDatabase.update(productsTable,contentValues,CompleteWhereStatment(product.getId(),str_selectedOptions),null);
        sqLiteDatabase.close();
        // Update reports the number of changed rows, so zero matches still yields true here.
        return affectedRows != -1;

    }
    /**
     * This method will return Product data model for passed product
     */
    private Product getSingleProduct(SQLiteDatabase mDb , Product product,String str_selectedOptions){
        // The caller's handle is used and left open, since AddProductToCart closes the database
        // itself afterwards.
        String sqlQuery = "select * from "+productsTable +" where "+CompleteWhereStatment(product.getId(),str_selectedOptions);
        Cursor mCursor = mDb.rawQuery(sqlQuery,null);
        Product Myproduct= null;

        // If more than one row matches, the last one read is returned; with none, the result is
        // null.
        while (mCursor.moveToNext())
            Myproduct = ParseCursorToProduct(mCursor);
        mCursor.close();

        return Myproduct;
    }

    /**
     * This method will return sum of all product price in cart which multiply by cart product's count
     */
    public double getCartProductsPrice(){
        // Sums count times the discounted price over every row, offers included.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String sqlQuery = "select * from "+productsTable ;
        Cursor cursor = sqLiteDatabase.rawQuery(sqlQuery,null);
        Product product;
        double sum = 0;
        while (cursor.moveToNext()){
            product = ParseCursorToProduct(cursor);
            // Example: count 2 with price_after_discount "10.5" adds 21.0; the stored text is
            // parsed with Double.parseDouble, which throws on null or non-numeric text.
            sum += product.getCount()*Double.parseDouble(product.getPriceAfterDiscount());
        }
        cursor.close();
        sqLiteDatabase.close();
        return sum;

    }
    /**
     * This method will return sum of price of all cart products that are not offers, multiplied by each product's count
     */
    public double getCartProductsPriceExceptOffers(){
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String sqlQuery = "select * from "+productsTable ;
        Cursor cursor = sqLiteDatabase.rawQuery(sqlQuery,null);
        Product product;
        double sum = 0;
        while (cursor.moveToNext()){
            product = ParseCursorToProduct(cursor);
            // Only rows whose offer flag is 0 count; any other flag value is skipped.
            if(product.getIsOffer() == 0)
                sum += product.getCount()*Double.parseDouble(product.getPriceAfterDiscount());
        }
        cursor.close();
        sqLiteDatabase.close();
        return sum;

    }

    /**
     * Returns the summed weight times count of every row; 0.0 for an empty cart.
     */
    public Double getCartWeight(){
        Double weight = 0.0;
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String sqlQuery = "select * from "+productsTable +" ";
        Cursor cursor = sqLiteDatabase.rawQuery(sqlQuery,null);
        Product product ;
        while (cursor.moveToNext()){
            product = ParseCursorToProduct(cursor);
            // Example: weight 0.5 with count 3 adds 1.5; a null weight is read back as 0 by the
            // cursor and adds nothing.
            Double itemweight = product.getWeight() * product.getCount();
            weight = weight + itemweight;
        }
        cursor.close();
        sqLiteDatabase.close();
        Timber.d("weight %s",weight);
        return weight;
    }

    /**
     * Counts rows, not units: the same product with two option sets counts as 2, and a row with
     * count 5 counts as 1.
     */
    public int getCartProductsCount(){
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String sqlQuery = "select * from "+productsTable ;
        Cursor cursor = sqLiteDatabase.rawQuery(sqlQuery,null);
        Product product;
        int count = 0;
        while (cursor.moveToNext()){
            product = ParseCursorToProduct(cursor);
            count++;
        }
        cursor.close();
        sqLiteDatabase.close();
        return count;

    }

    /**
     * Starts true and returns false at the first row whose digital flag is 0, so an empty cart, or
     * one where every row has a non-zero flag, gives true.
     */
    public boolean isNonDigitalCart(){
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String sqlQuery = "select * from "+productsTable ;
        Cursor cursor = sqLiteDatabase.rawQuery(sqlQuery,null);
        Product product;
        boolean nonDigitalCart = true;
        while (cursor.moveToNext()){
            product = ParseCursorToProduct(cursor);
            if(product.getIs_digital_content() == 0){
                nonDigitalCart = false;
                break;
            }
        }
        cursor.close();
        sqLiteDatabase.close();
        return nonDigitalCart;

    }

    /**
     * This method will return all cart products
     */
    public ArrayList<Product> getCartProducts(){
        // Returns the rows in the order SQLite yields them from the unfiltered select; the list is
        // empty when the cart is.
        String sqlQuery = "select * from "+productsTable ;
        ArrayList<Product> products = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(sqlQuery,null);
        Product product;
        while (cursor.moveToNext()){
            product = ParseCursorToProduct(cursor);
            products.add(product);
        }
        cursor.close();
        sqLiteDatabase.close();
        return products;

    }
    /**
     * This method will remove cart which mean all cart products will be remove
     */
    public boolean RemoveCart(){
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        // An empty where clause leaves the delete without a condition.
        long affectedrows = sqLiteDatabase.delete(productsTable,"",null);
        sqLiteDatabase.close();
        // Delete reports a row count, so clearing an already empty cart still returns true.
        if(affectedrows == -1) return false;
        else return true;

    }

    /**
     * this method will parse cursor data to Product Item
     */


    private Product ParseCursorToProduct(Cursor cursor){

        // Columns are looked up by name, so the column order in onCreate does not matter here.
        int product_id = cursor.getInt(cursor.getColumnIndex(column_product_id));
        int varient_id = cursor.getInt(cursor.getColumnIndex(column_varient_id));
        String varient_name = cursor.getString(cursor.getColumnIndex(column_varient_name));
        String price=cursor.getString(cursor.getColumnIndex(column_price));
        String price_after_discount = cursor.getString(cursor.getColumnIndex(column_price_after_discount));
        short is_offer = cursor.getShort(cursor.getColumnIndex(column_is_offer));
        // getDouble and getInt read a null column as 0, so a missing stock amount, weight or flag
        // comes back as 0 rather than null.
        Double amount_left = cursor.getDouble(cursor.getColumnIndex(column_amount_left));
        String name =cursor.getString(cursor.getColumnIndex(column_name));
        String description = cursor.getString(cursor.getColumnIndex(column_description));
        String img = cursor.getString(cursor.getColumnIndex(column_img));
        int categoryid = cursor.getInt(cursor.getColumnIndex(column_categoryid));
        String categoryname = cursor.getString(cursor.getColumnIndex(column_categoryname));
        Double count = cursor.getDouble(cursor.getColumnIndex(column_orderdCount));
        Double weight = cursor.getDouble(cursor.getColumnIndex(column_weight));
        int is_digital_content = cursor.getInt(cursor.getColumnIndex(column_digital));
        String reservation_date = cursor.getString(cursor.getColumnIndex(column_reservation_date));
        String reservation_time = cursor.getString(cursor.getColumnIndex(column_reservation_time));

        Gson gson = new Gson();
        String str_selectedOptions = cursor.getString(cursor.getColumnIndex(column_selectedOptions));
        ArrayList<Option> selectedOptions = null;
        // Both a null column and the 'empty' default give a null option list, so callers see no
        // options in either case.
        if(str_selectedOptions != null && !str_selectedOptions.equals("empty")){
            Type listType = new TypeToken<List<Option>>() {}.getType();
            selectedOptions = gson.fromJson(str_selectedOptions,listType);

        }
        Timber.d("QYT ParseCursorToProduct %s",count);


        Product product = new Product();
        product.setId(product_id);
        product.setPrice(price);
        product.setPriceAfterDiscount(price_after_discount);
        product.setIsOffer((int) is_offer);
        product.setName(name);
        product.setDescription(description);
        product.setImg(img);
        product.setWeight(weight);
        Category category = new Category();
        category.setId(categoryid);
        category.setName(categoryname);
        product.setCount(count);
        product.setAmountLeft(amount_left);
        product.setSelectedOptions(selectedOptions);
        product.setCategoriesName(categoryname);
        product.setVarientId(varient_id);
        product.setIs_digital_content(is_digital_content);
        product.setReservationTime(reservation_time);
        product.setReservationDate(reservation_date);

        // The variant name decides whether a Varient is attached; the variant id is set on the
        // product either way.
        if(varient_name != null) {
            Varient varient = new Varient();
            varient.setId(varient_id);
            varient.setName(varient_name);
            product.setVariant(varient);
        }

        return product;

    }



}
