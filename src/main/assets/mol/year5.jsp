<h2>Số chủ đạo 5</h2>
