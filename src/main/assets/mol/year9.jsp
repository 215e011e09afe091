<h2>Số chủ đạo 9</h2>
